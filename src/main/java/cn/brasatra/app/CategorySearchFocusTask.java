/*
 * Runs once, posted from onCreate, to make the search box focusable, focus it and ask the input
 * method to show the keyboard.
 */
package cn.brasatra.app;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class CategorySearchFocusTask implements Runnable
{

	@Override
	public final void run() {
		try {
			activity.searchEdit.setFocusable(true);
			activity.searchEdit.setFocusableInTouchMode(true);
			activity.searchEdit.requestFocus();
			((InputMethodManager) activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
					activity.searchEdit, 0);
		} catch (Throwable ex) {
			// Any throwable is printed and dropped, so a failed keyboard request does not end the
			// screen.
			ex.printStackTrace();
		}
	}

	final BrasatraCategorySearchActivity activity;

	CategorySearchFocusTask(BrasatraCategorySearchActivity activity) {
		this.activity = activity;
	}
}
