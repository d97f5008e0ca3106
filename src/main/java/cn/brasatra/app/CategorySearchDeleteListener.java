package cn.brasatra.app;

import android.view.View;

// Referenced classes of package cn.brasatra.app:
//			BrasatraCategorySearchActivity

final class 
CategorySearchDeleteListener implements android.view.View.OnClickListener
{

	@Override
	public final void onClick(View v) {
		// Empties the field and hides the delete icon, the suggestions and the grid.
		activity.clearSearch();
	}

	final BrasatraCategorySearchActivity activity;
	CategorySearchDeleteListener(BrasatraCategorySearchActivity wecookcategorysearchactivity) {
		activity = wecookcategorysearchactivity;
	}
}
