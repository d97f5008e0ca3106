package cn.brasatra.app;

import android.view.KeyEvent;
import android.widget.TextView;

// Referenced classes of package cn.brasatra.app:
//			BrasatraCategorySearchActivity

final class BrasatraCategorySearchActivity$3
	implements android.widget.TextView.OnEditorActionListener
{

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Any editor action, whatever the action id or key event, submits the search. Returning
		// true consumes it.
		activity.submitSearch();
		return true;
	}

	final BrasatraCategorySearchActivity activity;

	BrasatraCategorySearchActivity$3(BrasatraCategorySearchActivity wecookcategorysearchactivity)
	{
		activity = wecookcategorysearchactivity;
	}
}
