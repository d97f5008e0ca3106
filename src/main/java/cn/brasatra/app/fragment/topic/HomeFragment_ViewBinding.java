/*
 * Binds HomeFragment's tab layout, view pager and update-count views when constructed. The
 * update-count layout is also wired to the fragment's onClick through a debounced listener. unbind
 * nulls the four fields, removes that listener and marks the binding spent, so a second call
 * throws.
 */
package cn.brasatra.app.fragment.topic;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View clickedView;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.page, "field 'viewPager'", ViewPager.class);
    // The view is found once and then cast, because it serves both as the updateCountLayout field
    // and as the click source.
    view = finder.findRequiredView(source, R.id.layout_update_count, "field 'updateCountLayout' and method 'onClick'");
    // castView checks that the found view is a FrameLayout and fails with the field name if not.
    target.updateCountLayout = finder.castView(view, R.id.layout_update_count, "field 'updateCountLayout'", FrameLayout.class);
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click is forwarded with the clicked view, so HomeFragment.onClick decides what to
        // do from that view.
        target.onClick(p0);
      }
    });
    target.updateCountText = finder.findRequiredViewAsType(source, R.id.text_update_count, "field 'updateCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.updateCountLayout = null;
    target.updateCountText = null;

    // clickedView is set in the constructor, so it is non-null here as long as the null-target
    // check above passed.
    clickedView.setOnClickListener(null);
    clickedView = null;

    this.target = null;
  }
}
