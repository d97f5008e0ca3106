/*
 * Looks up the prompt text and the refresh text in a view hierarchy, stores both on a
 * VideoPlayExceptionView, and sends debounced clicks on the refresh text to its onClick along with
 * the clicked view; each binder is built once and unbound once.
 */
package cn.brasatra.app.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of VideoPlayExceptionView;
 * unbind() clears them.
 */
public class VideoPlayExceptionView_ViewBinding<T extends VideoPlayExceptionView> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.refreshOptText so unbind can still detach the listener after the
   * target's field is nulled.
   */
  private View textRefreshOptView;

  public VideoPlayExceptionView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.promptInfoText = finder.findRequiredViewAsType(source, R.id.text_prompt_info, "field 'promptInfoText'", TextView.class);
    view = finder.findRequiredView(source, R.id.text_refresh_opt, "field 'refreshOptText' and method 'onClick'");
    target.refreshOptText = finder.castView(view, R.id.text_refresh_opt, "field 'refreshOptText'", TextView.class);
    textRefreshOptView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.promptInfoText = null;
    target.refreshOptText = null;

    // The listener captures target, so detaching it drops the view's hold on target.
    textRefreshOptView.setOnClickListener(null);
    textRefreshOptView = null;

    this.target = null;
  }
}
