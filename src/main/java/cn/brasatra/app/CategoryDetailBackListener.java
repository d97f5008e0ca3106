/*
 * Passes a click on the detail screen's back button to the activity's onBackPressed, closing it
 * like the system back key.
 */
package cn.brasatra.app;

import android.view.View;

final class CategoryDetailBackListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
	
	final BrasatraCategoryDetailActivity activity;
	CategoryDetailBackListener(BrasatraCategoryDetailActivity activity) {
		this.activity = activity;
	}
}
