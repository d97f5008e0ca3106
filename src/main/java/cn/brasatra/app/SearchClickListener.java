/*
 * Search button handler: it clears the stored column heights, takes the new keyword from the
 * search box, calls loadMoreItems, shows the progress dialog and hides the soft keyboard.
 */
package cn.brasatra.app;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchClickListener implements android.view.View.OnClickListener {

  final SearchListActivity activity;

  @Override
  public final void onClick(View view) {
    activity.columnHeights.clear();
    activity.keyword = activity.searchEdit.getText().toString();
    activity.loadMoreItems();
    activity.progressDialog.show();
    ((InputMethodManager)activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
  }

  SearchClickListener(SearchListActivity activity) {
    this.activity = activity;
  }
}
