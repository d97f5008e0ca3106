/*
 * Binds a topic content card's root view, picture and duration text. The root is cast to
 * FrameLayout and given a debounced listener that forwards clicks to target.onViewClicked with the
 * clicked view. unbind nulls all three fields, removes the listener and clears target, so it can
 * succeed only once.
 */
package cn.brasatra.app.content.home.discover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;

public class TopicContentCardViewHolderUnbinder<T extends DiscoverAdapter.TopicContentCardViewHolder> implements Unbinder {
  protected T target;

  /**
   * A separate reference lets unbind detach the listener even though target.rootView is nulled
   * first.
   */
  private View boundRootView;

  public TopicContentCardViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    // Casting to FrameLayout makes a layout whose root is a different widget class fail here at
    // bind time.
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", FrameLayout.class);
    boundRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fixedScaleImageView = finder.findRequiredViewAsType(source, R.id.img_picture, "field 'fixedScaleImageView'", FixedScaleImageView.class);
    target.textDuration = finder.findRequiredViewAsType(source, R.id.text_duration, "field 'textDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call sees target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.fixedScaleImageView = null;
    target.textDuration = null;

    boundRootView.setOnClickListener(null);
    boundRootView = null;

    this.target = null;
  }
}
