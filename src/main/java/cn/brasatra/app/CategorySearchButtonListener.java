/*
 * Starts a search for the current edit text when the search button area is clicked.
 */
package cn.brasatra.app;

import android.view.View;

final class CategorySearchButtonListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v)
	{
		activity.submitSearch();
	}

	final BrasatraCategorySearchActivity activity;

	CategorySearchButtonListener(BrasatraCategorySearchActivity activity)
	{
		this.activity = activity;
	}
}
