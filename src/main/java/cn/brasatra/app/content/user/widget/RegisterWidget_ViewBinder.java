/*
 * Adapts ButterKnife's generic ViewBinder call to RegisterWidget by casting the target and
 * returning a new RegisterWidgetBinding as the Unbinder.
 */
package cn.brasatra.app.content.user.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterWidget_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException if this binder is used with something other than a
        // RegisterWidget.
        return bindWidget(finder, (RegisterWidget) target, source);
    }

    public Unbinder bindWidget(Finder finder, RegisterWidget target, Object source) {
        return new RegisterWidgetBinding<>(target, finder, source);
    }
}
