/*
 * ButterKnife binding entry for BaseFMActivity. bind delegates to bindActivity, which passes
 * target, finder and source to a new BaseFMActivityUnbinder and returns it.
 */
package cn.brasatra.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFMActivity_ViewBinder implements ViewBinder<BaseFMActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseFMActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, BaseFMActivity target, Object source) {
    return new BaseFMActivityUnbinder<>(target, finder, source);
  }
}
