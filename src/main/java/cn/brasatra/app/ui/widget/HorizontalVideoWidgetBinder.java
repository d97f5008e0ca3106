/*
 * Binds the back and close image views, the ViewPager and the pager container LinearLayout from a
 * source into a HorizontalViewPagerRelationVideoWidget, and routes clicks on both images to its
 * onViewClicked. The constructor does every lookup at once, and unbind reverses them. unbind may
 * run only once, because a second call throws.
 */
package cn.brasatra.app.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class HorizontalVideoWidgetBinder<T extends HorizontalViewPagerRelationVideoWidget> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after target.imgBack has been set to null.
   */
  private View viewImgBack;

  private View viewImgClose;

  public HorizontalVideoWidgetBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The listener captures target, so the view keeps the widget reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.layoutPagerContainer = finder.findRequiredViewAsType(source, R.id.layout_pager_container, "field 'layoutPagerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, before it touches any view
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.imgClose = null;
    target.viewPager = null;
    target.layoutPagerContainer = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    this.target = null;
  }
}
