package cn.brasatra.app.content.user.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the PersonalHomepageWidgetUnbinder that binds views and click handlers to the
 * target.
 */
public final class PersonalHomepageWidget_ViewBinder implements ViewBinder<cn.brasatra.app.content.user.widget.PersonalHomepageWidget> {
  @Override
  public Unbinder bind(Finder finder, cn.brasatra.app.content.user.widget.PersonalHomepageWidget target, Object source) {
    return new cn.brasatra.app.content.user.widget.PersonalHomepageWidgetUnbinder<>(target, finder, source);
  }
}
