/*
 * Wires a SearchTopTitleBarView's back image, title text and right view from its layout, and
 * routes clicks on the back image and the right view to target.onClick through debounced
 * listeners. The constructor does every lookup, and unbind() reverses them and may run only once.
 */
package cn.brasatra.app.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SearchTopTitleBarViewBinder<T extends SearchTopTitleBarView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind() removes the click listener from the same view it was set on.
   */
  private View imgBackClickView;

  private View viewRightClickView;

  public SearchTopTitleBarViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View and then cast for the field, so the field and the
    // listener share one instance.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.view_right, "field 'viewRight' and method 'onClick'");
    target.viewRight = view;
    viewRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.textTitle = null;
    target.viewRight = null;

    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    viewRightClickView.setOnClickListener(null);
    viewRightClickView = null;

    this.target = null;
  }
}
