/*
 * Lets ButterKnife bind an AskPeriodicalGroupRecyclerViewHolder by returning an
 * AskPeriodicalGroupUnbinder built from the target, the view finder and the source object.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskPeriodicalGroupRecyclerViewHolder_ViewBinder implements ViewBinder<AskPeriodicalGroupRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskPeriodicalGroupRecyclerViewHolder target, Object source) {
    return new AskPeriodicalGroupUnbinder<>(target, finder, source);
  }
}
