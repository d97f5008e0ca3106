package cn.brasatra.app;

import android.view.View;

final class 
BrasatraCategorySearchActivity$2 implements View.OnClickListener
{
	@Override
	public final void onClick(View v) {
		// Uses the same path as the system back key.
		activity.onBackPressed();
	}
	final BrasatraCategorySearchActivity activity;
	BrasatraCategorySearchActivity$2(BrasatraCategorySearchActivity wecookcategorysearchactivity) {
		activity = wecookcategorysearchactivity;
	}
}
