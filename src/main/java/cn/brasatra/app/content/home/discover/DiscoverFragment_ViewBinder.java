/*
 * Gives Butter Knife the binder for the discover fragment; DiscoverFragmentUnbinder does the view
 * binding and is returned for unbinding.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverFragment_ViewBinder implements ViewBinder<DiscoverFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoverFragment target, Object source) {
    return new DiscoverFragmentUnbinder<>(target, finder, source);
  }
}
