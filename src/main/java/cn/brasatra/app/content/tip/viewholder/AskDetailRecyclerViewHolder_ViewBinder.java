/*
 * Hooks the ask detail row holder into ButterKnife by returning an unbinder made from the target
 * holder, the finder and the source.
 */
package cn.brasatra.app.content.tip.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailRecyclerViewHolder_ViewBinder
    implements ViewBinder<AskDetailRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskDetailRecyclerViewHolder target, Object source) {
    return new AskDetailRecyclerViewHolderUnbinder<>(target, finder, source);
  }
}
