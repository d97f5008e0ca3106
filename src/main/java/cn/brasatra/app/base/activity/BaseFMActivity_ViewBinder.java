/*
 * Binding entry point for BaseFMActivity: bind delegates to bindActivity, which builds a
 * BaseFMActivityUnbinder that fills emptyDataView at once and is returned for later unbinding.
 */
package cn.brasatra.app.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 带有FM的activity的绑定 空页面的view绑定
 */
public final class BaseFMActivity_ViewBinder implements ViewBinder<BaseFMActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseFMActivity activity, Object source) {
    return bindActivity(finder, activity, source);
  }

  public Unbinder bindActivity(Finder finder, BaseFMActivity activity, Object source) {
    BaseFMActivityUnbinder<BaseFMActivity> viewBinding = new BaseFMActivityUnbinder<>(activity, finder, source);

    return viewBinding;
  }
}
