/*
 * Binds a SearchWidget's search EditText and clear image from a source and forwards clicks on both
 * to the widget's onClicked, which receives the clicked view. unbind nulls both fields and removes
 * both listeners, and it may run only once.
 */
package cn.brasatra.app.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SearchWidgetBinder<T extends SearchWidget> implements Unbinder {
  protected T target;

  /**
   * Stored so unbind can remove the listener after target.searchEditText is nulled.
   */
  private View viewEditSearch;

  private View viewImgClear;

  public SearchWidgetBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The click listener on the EditText fires on taps over the field, apart from text entry, and
    // it shares one handler with the clear image.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'searchEditText' and method 'onClicked'");
    target.searchEditText = finder.castView(view, R.id.edit_search, "field 'searchEditText'", EditText.class);
    viewEditSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_clear, "field 'clearImageView' and method 'onClicked'");
    target.clearImageView = finder.castView(view, R.id.img_clear, "field 'clearImageView'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of failing later on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEditText = null;
    target.clearImageView = null;

    viewEditSearch.setOnClickListener(null);
    viewEditSearch = null;
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;

    this.target = null;
  }
}
