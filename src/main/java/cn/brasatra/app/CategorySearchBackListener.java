/*
 * Passes a click on the search screen's back button to the activity's onBackPressed, closing the
 * screen.
 */
package cn.brasatra.app;

import android.view.View;

final class CategorySearchBackListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
	final BrasatraCategorySearchActivity activity;
	CategorySearchBackListener(BrasatraCategorySearchActivity activity) {
		this.activity = activity;
	}
}
