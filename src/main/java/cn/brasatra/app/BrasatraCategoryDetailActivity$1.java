package cn.brasatra.app;

import android.view.View;

final class 
BrasatraCategoryDetailActivity$1 implements View.OnClickListener
{
	@Override
	public final void onClick(View v) {
		// Uses the same path as the system back key.
		activity.onBackPressed();
	}
	
	final BrasatraCategoryDetailActivity activity;
	BrasatraCategoryDetailActivity$1(BrasatraCategoryDetailActivity wecookcategorydetailactivity) {
		activity = wecookcategorydetailactivity;
	}
}
