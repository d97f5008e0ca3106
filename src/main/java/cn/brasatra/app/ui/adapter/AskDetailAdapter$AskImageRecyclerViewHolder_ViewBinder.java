/*
 * ButterKnife binder for AskImageRecyclerViewHolder. bind passes straight to createUnbinder, which
 * builds an AskImageHolderUnbinder from the target holder, the finder and the source, and returns
 * it so the bindings can be released later.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailAdapter$AskImageRecyclerViewHolder_ViewBinder implements ViewBinder<AskDetailAdapter.AskImageRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskDetailAdapter.AskImageRecyclerViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, AskDetailAdapter.AskImageRecyclerViewHolder target, Object source) {
    return new AskImageHolderUnbinder<>(target, finder, source);
  }
}
