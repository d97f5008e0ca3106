package cn.brasatra.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binding entry for PlayerActivity. bind delegates to bindActivity, which passes
 * target, finder and source to a new PlayerActivityUnbinder and returns it.
 */
public final class PlayerActivity_ViewBinder implements ViewBinder<PlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, PlayerActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, PlayerActivity target, Object source) {
    return new PlayerActivityUnbinder<>(target, finder, source);
  }
}
