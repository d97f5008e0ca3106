/*
 * View binding for SharedDialogFragment2. The constructor finds the four share icons (WeChat
 * friend, WeChat Moments, Sina, QQ), casts each to ImageView, and stores it in the fragment's
 * field. Each icon also gets a debounced listener that forwards to target.onClick with the clicked
 * view. unbind clears the four fields, detaches the listeners, and drops target, in that order.
 * Unlike SharedDialogFragmentBinding, this binding fills fields as well as listeners.
 */
package cn.brasatra.app.base.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SharedDialogFragment2Binding<T extends SharedDialogFragment2> implements Unbinder {
  protected T target;

  private View wechatFriendView;
  private View wechatFriendCircleView;
  private View sinaView;
  private View qqView;

  public SharedDialogFragment2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.img_weixin_friend, "field 'imgWechatFriend' and method 'onClick'");
    // castView fails with the given description if the found view is not an ImageView.
    target.imgWechatFriend = finder.castView(view, R.id.img_weixin_friend, "field 'imgWechatFriend'", ImageView.class);
    wechatFriendView = view;
    // Every listener captures the same final target, so all four icons report to one onClick,
    // which has to branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_weixin_friend_circle, "field 'imgWechatFriendCircle' and method 'onClick'");
    target.imgWechatFriendCircle = finder.castView(view, R.id.img_weixin_friend_circle, "field 'imgWechatFriendCircle'", ImageView.class);
    wechatFriendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_sina, "field 'imgSina' and method 'onClick'");
    target.imgSina = finder.castView(view, R.id.img_sina, "field 'imgSina'", ImageView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qq, "field 'imgQq' and method 'onClick'");
    target.imgQq = finder.castView(view, R.id.img_qq, "field 'imgQq'", ImageView.class);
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
    // Having no target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgWechatFriend = null;
    target.imgWechatFriendCircle = null;
    target.imgSina = null;
    target.imgQq = null;

    // The views are kept in this binding's own fields, so their listeners can be removed even
    // after the fragment's fields were set to null above.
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
