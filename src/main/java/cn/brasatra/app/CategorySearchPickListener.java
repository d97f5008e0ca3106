/*
 * Opens the category behind a tapped suggestion. The tapped position indexes the activity's
 * suggestions array, which is filled in the same order as the list's titles.
 */
package cn.brasatra.app;

import android.view.View;
import android.widget.AdapterView;

import cn.brasatra.dao.AutocompleteCategory;
import cn.brasatra.widget.CategoryOpener;

final class
CategorySearchPickListener implements AdapterView.OnItemClickListener
{

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		AutocompleteCategory suggestResult = null;
		if (activity.suggestions != null) {
			suggestResult = activity.suggestions[position];
			// Removed before opening, so later text changes on this screen no longer request
			// suggestions.
			activity.searchEdit.removeTextChangedListener(activity.textWatcher);
			// Entries without a category open nothing, but the watcher stays removed.
			if (suggestResult != null && suggestResult.getBrasatraCategory() != null) {
				CategoryOpener.open(activity, suggestResult.getBrasatraCategory());
			}
		}
	}

	final BrasatraCategorySearchActivity activity;

	CategorySearchPickListener(BrasatraCategorySearchActivity activity) {
		this.activity = activity;
	}
}
