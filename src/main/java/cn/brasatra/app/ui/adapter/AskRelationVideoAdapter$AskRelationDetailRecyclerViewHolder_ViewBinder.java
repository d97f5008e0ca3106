/*
 * ButterKnife binder for AskRelationDetailRecyclerViewHolder. bind passes straight to
 * createUnbinder, which builds an AskRelationHolderUnbinder from the target holder, the finder and
 * the source, and returns it so the bindings can be released later.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskRelationVideoAdapter$AskRelationDetailRecyclerViewHolder_ViewBinder implements ViewBinder<AskRelationVideoAdapter.AskRelationDetailRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskRelationVideoAdapter.AskRelationDetailRecyclerViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, AskRelationVideoAdapter.AskRelationDetailRecyclerViewHolder target,
      Object source) {
    return new AskRelationHolderUnbinder<>(target, finder, source);
  }
}
