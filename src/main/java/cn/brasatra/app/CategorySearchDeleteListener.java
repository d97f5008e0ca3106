/*
 * Clears the edit text, and hides the suggestion list, grid and delete button, when the delete
 * area is clicked.
 */
package cn.brasatra.app;

import android.view.View;

final class CategorySearchDeleteListener implements android.view.View.OnClickListener
{

	@Override
	public final void onClick(View v) {
		activity.clearSearch();
	}

	final BrasatraCategorySearchActivity activity;
	CategorySearchDeleteListener(BrasatraCategorySearchActivity activity) {
		this.activity = activity;
	}
}
