/*
 * Submits a search on any keyboard editor action, whatever its action id.
 */
package cn.brasatra.app;

import android.view.KeyEvent;
import android.widget.TextView;

final class CategorySearchEditorListener
	implements android.widget.TextView.OnEditorActionListener
{

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		activity.submitSearch();
		// Returning true consumes the action, so the default handling for it does not run.
		return true;
	}

	final BrasatraCategorySearchActivity activity;

	CategorySearchEditorListener(BrasatraCategorySearchActivity activity)
	{
		this.activity = activity;
	}
}
