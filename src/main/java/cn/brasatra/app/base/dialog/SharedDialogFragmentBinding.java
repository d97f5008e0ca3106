/*
 * Click-only binding for SharedDialogFragment. The constructor finds the four share icons in
 * source and gives each a debounced listener that forwards the clicked view to target.onClick. The
 * views are not stored in the fragment. This binding keeps them itself, so that unbind can detach
 * the listeners before dropping target; a second unbind throws.
 */
package cn.brasatra.app.base.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SharedDialogFragmentBinding<T extends SharedDialogFragment> implements Unbinder {
  protected T target;

  private View wechatFriendView;
  private View wechatFriendCircleView;
  private View sinaView;
  private View qqView;

  public SharedDialogFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names only the method, since no field is bound; it appears in the error if
    // the view is missing.
    view = finder.findRequiredView(source, R.id.img_weixin_friend, "method 'onClick'");
    wechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_weixin_friend_circle, "method 'onClick'");
    wechatFriendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_sina, "method 'onClick'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // All four listeners call the same onClick, so the fragment has to choose the share target
    // from the clicked view.
    view = finder.findRequiredView(source, R.id.img_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before target is cleared, so that no later click can reach the
    // fragment through these views.
    wechatFriendView.setOnClickListener(null);
    wechatFriendView = null;
    wechatFriendCircleView.setOnClickListener(null);
    wechatFriendCircleView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;

    target = null;
  }
}
