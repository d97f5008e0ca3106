/*
 * Entry point for ButterKnife binding of an EmptyDataView: bind creates an EmptyDataViewUnbinder
 * from finder, target and source and returns it as the caller's handle for unbinding.
 */
package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmptyDataView_ViewBinder implements ViewBinder<EmptyDataView> {
  @Override
  public Unbinder bind(Finder finder, EmptyDataView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, EmptyDataView target, Object source) {
    return new EmptyDataViewUnbinder<>(target, finder, source);
  }
}
