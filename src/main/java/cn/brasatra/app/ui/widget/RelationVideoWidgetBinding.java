/*
 * Binds VerticalViewPagerRelationVideoWidget's back and close buttons, its VerticalViewPager and
 * its pager container LinearLayout to views found through a ButterKnife Finder. Both buttons
 * forward clicks to the target's onViewClicked through debouncing listeners, so that method must
 * tell them apart by the view passed in. unbind nulls the fields, detaches the two listeners
 * through the stored views, and throws IllegalStateException if called again.
 */
package cn.brasatra.app.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.kaelaela.VerticalViewPager;

public class RelationVideoWidgetBinding<T extends VerticalViewPagerRelationVideoWidget> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the views whose listeners it clears after the target's fields
   * are nulled.
   */
  private View viewBack;

  private View viewClose;

  public RelationVideoWidgetBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The same view fills imgBack and gets the click listener; findRequiredView fails at once if
    // img_back is missing from source.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.verticalViewPager = finder.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'verticalViewPager'", VerticalViewPager.class);
    target.layoutPagerContainer = finder.findRequiredViewAsType(source, R.id.layout_pager_container, "field 'layoutPagerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.imgClose = null;
    target.verticalViewPager = null;
    target.layoutPagerContainer = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
