/*
 * ButterKnife binder for HeaderRecyclerViewHolder. bind passes straight to createUnbinder, which
 * builds a HeaderHolderUnbinder from the target holder, the finder and the source, and returns it
 * so the bindings can be released later.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailAdapter$HeaderRecyclerViewHolder_ViewBinder implements ViewBinder<AskDetailAdapter.HeaderRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskDetailAdapter.HeaderRecyclerViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, AskDetailAdapter.HeaderRecyclerViewHolder target, Object source) {
    return new HeaderHolderUnbinder<>(target, finder, source);
  }
}
