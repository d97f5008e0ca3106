/*
 * Gives Butter Knife the binder for an ask entry holder; AskDetailRecyclerViewHolderUnbinder does
 * the view lookups and is returned for unbinding.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailRecyclerViewHolder_ViewBinder implements ViewBinder<AskDetailRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskDetailRecyclerViewHolder target, Object source) {
    return new AskDetailRecyclerViewHolderUnbinder<>(target, finder, source);
  }
}
