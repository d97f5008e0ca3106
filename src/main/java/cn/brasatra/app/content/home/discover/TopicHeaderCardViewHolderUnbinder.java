/*
 * Binds a topic header card's root layout and its title and description texts. A debounced click
 * listener on the root forwards to target.onViewClicked with the clicked view. unbind nulls the
 * three fields, removes the listener through the saved view and clears target. Any call after that
 * throws.
 */
package cn.brasatra.app.content.home.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class TopicHeaderCardViewHolderUnbinder<T extends DiscoverAdapter.TopicHeaderCardViewHolder> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable root view so unbind can detach its listener after the target's rootView
   * field has been cleared.
   */
  private View boundRootView;

  public TopicHeaderCardViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    boundRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two text views only receive content and have no click bindings.
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDesc = finder.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The already-cleared check makes a repeated unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.textTitle = null;
    target.textDesc = null;

    boundRootView.setOnClickListener(null);
    boundRootView = null;

    this.target = null;
  }
}
