/*
 * ButterKnife binder for MoreRecyclerViewHolder. bind passes straight to createUnbinder, which
 * builds a MoreHolderUnbinder from the target holder, the finder and the source, and returns it so
 * the bindings can be released later.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailAdapter$MoreRecyclerViewHolder_ViewBinder implements ViewBinder<AskDetailAdapter.MoreRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskDetailAdapter.MoreRecyclerViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, AskDetailAdapter.MoreRecyclerViewHolder target, Object source) {
    return new MoreHolderUnbinder<>(target, finder, source);
  }
}
