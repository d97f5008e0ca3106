/*
 * Binds an ad row's views and gives two of them debounced click listeners. The root view and the
 * "more" text view both call target.onClickedView with the clicked view, so the holder can tell
 * them apart by that argument. The image and prompt text are plain field bindings. unbind nulls
 * all four fields, detaches both listeners and clears target, so a later call throws.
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

public class TipGroupAdViewHolderUnbinder<T extends DiscoverAdapter.TipGroupAdViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each clickable view keeps its own saved reference, so unbind can detach its listener after the
   * target fields are cleared.
   */
  private View boundRootView;

  private View boundActionMoreView;

  public TipGroupAdViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClickedView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", FrameLayout.class);
    boundRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    // Fields with no click handler are bound directly by type in a single lookup.
    target.adPicImageView = finder.findRequiredViewAsType(source, R.id.img_ad_picture, "field 'adPicImageView'", FixedScaleImageView.class);
    target.adPromptTextView = finder.findRequiredViewAsType(source, R.id.text_ad_prompt, "field 'adPromptTextView'", TextView.class);
    // The local view variable is reused for the second clickable view. Its reference is saved
    // before the listener is attached.
    view = finder.findRequiredView(source, R.id.text_ad_action_more, "field 'adActionMoreTextView' and method 'onClickedView'");
    target.adActionMoreTextView = finder.castView(view, R.id.text_ad_action_more, "field 'adActionMoreTextView'", TextView.class);
    boundActionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeating unbind is rejected because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.adPicImageView = null;
    target.adPromptTextView = null;
    target.adActionMoreTextView = null;

    boundRootView.setOnClickListener(null);
    boundRootView = null;
    // Both listeners must be removed. Clearing only one would leave the other view forwarding
    // clicks to a holder whose fields are null.
    boundActionMoreView.setOnClickListener(null);
    boundActionMoreView = null;

    this.target = null;
  }
}
