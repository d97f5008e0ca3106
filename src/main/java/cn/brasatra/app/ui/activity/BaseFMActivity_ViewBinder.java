/*
 * ButterKnife binding entry for BaseFMActivity, which creates a BaseFMActivityUnbinder from the
 * target, finder and source it receives.
 */
package cn.brasatra.app.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFMActivity_ViewBinder implements ViewBinder<BaseFMActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseFMActivity target, Object source) {
    return new BaseFMActivityUnbinder<>(target, finder, source);
  }
}
