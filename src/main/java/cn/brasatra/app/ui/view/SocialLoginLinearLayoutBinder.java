/*
 * Attaches debounced click listeners to three image views found by id, and each listener forwards
 * the clicked view to the target's single onClick. No field on the target is assigned. The views
 * are held only here so that unbind() can remove their listeners.
 */
package cn.brasatra.app.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SocialLoginLinearLayoutBinder<T extends SocialLoginLinearLayout> implements Unbinder {
  protected T target;

  /**
   * These three references exist only for unbind() and are never handed to the target.
   */
  private View wechatView;

  private View sinaView;

  private View qqView;

  public SocialLoginLinearLayoutBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.img_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.img_sina, "method 'onClick'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.img_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read only to reject a second unbind(), because this binder has no target fields to
    // clear.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    wechatView.setOnClickListener(null);
    wechatView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;

    this.target = null;
  }
}
