package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a SocialLoginLinearLayoutBinder for the target; the returned Unbinder releases
 * those bindings.
 */
public final class SocialLoginLinearLayout_ViewBinder implements ViewBinder<SocialLoginLinearLayout> {
  @Override public Unbinder bind(final Finder finder, final SocialLoginLinearLayout target, Object source) {
    return new SocialLoginLinearLayoutBinder(target, finder, source);
  }
}
