/*
 * Performs and undoes ButterKnife binding for a tip row holder: the constructor looks up the root,
 * title and pager views by id and fills the holder's fields, and unbind clears them.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class TipDetailViewHolderUnbinder<T extends TipAdapter.TipDetailViewHolder> implements Unbinder {
  protected T target;

  private View titleView;

  public TipDetailViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle' and method 'onClickedView'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'", TextView.class);
    // The title is kept so unbind can remove the click listener installed here.
    titleView = view;
    // Debouncing drops rapid repeat taps before they reach onClickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager_tip_video, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.textTitle = null;
    target.viewPager = null;

    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
