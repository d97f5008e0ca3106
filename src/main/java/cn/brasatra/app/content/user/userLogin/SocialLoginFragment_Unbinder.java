/*
 * Wires the social login screen's five clickable views to SocialLoginFragment.onClick through
 * ButterKnife debouncing listeners. Each view is kept so unbind() can remove its listener later.
 * No fragment fields are assigned, since the fragment only handles clicks. After unbind() the
 * target is null, and a second call throws IllegalStateException.
 */
package cn.brasatra.app.content.user.userLogin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SocialLoginFragment_Unbinder<T extends SocialLoginFragment> implements Unbinder {
  protected T target;

  private View phoneLoginView;

  private View closeView;

  private View wechatLoginView;

  private View sinaLoginView;

  private View qqLoginView;

  public SocialLoginFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and its message names the
    // method.
    view = finder.findRequiredView(source, R.id.btn_phone_login, "method 'onClick'");
    phoneLoginView = view;
    // All five listeners forward to the same onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wx_login, "method 'onClick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_sina_login, "method 'onClick'");
    sinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_qq_login, "method 'onClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field directly; a null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    sinaLoginView.setOnClickListener(null);
    sinaLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;

    this.target = null;
  }
}
