/*
 * Attaches click listeners to four share icons of a SharedDialogFragment and removes them again on
 * unbind. Each listener passes the tapped view to the fragment's onClick. No fragment fields are
 * set, so target is used only inside the listeners and as the marker that unbind has not run yet.
 */
package cn.brasatra.app.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the click handlers of SharedDialogFragment;
 * unbind() clears them.
 */
public class SharedDialogFragmentUnbinder<T extends SharedDialogFragment> implements Unbinder {
  protected T target;

  /**
   * These four private references are the binder's only handles to the icons, and unbind needs
   * them to detach the listeners.
   */
  private View imgWeixinFriendView;

  private View imgWeixinFriendCircleView;

  private View imgSinaView;

  private View imgQqView;

  public SharedDialogFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This lookup throws if img_weixin_friend is missing from source; the same holds for the three
    // lookups below.
    view = finder.findRequiredView(source, R.id.img_weixin_friend, "method 'onClick'");
    imgWeixinFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_weixin_friend_circle, "method 'onClick'");
    imgWeixinFriendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_sina, "method 'onClick'");
    imgSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qq, "method 'onClick'");
    imgQqView = view;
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
    // With no fragment fields to clear, this check still turns a second unbind into an
    // IllegalStateException before the nulled view references are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    imgWeixinFriendView.setOnClickListener(null);
    imgWeixinFriendView = null;
    imgWeixinFriendCircleView.setOnClickListener(null);
    imgWeixinFriendCircleView = null;
    imgSinaView.setOnClickListener(null);
    imgSinaView = null;
    imgQqView.setOnClickListener(null);
    imgQqView = null;

    this.target = null;
  }
}
