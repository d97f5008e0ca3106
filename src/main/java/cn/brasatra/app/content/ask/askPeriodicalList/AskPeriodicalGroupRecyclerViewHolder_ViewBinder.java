/*
 * Lets ButterKnife bind an AskPeriodicalGroupRecyclerViewHolder: bind delegates to bindHolder,
 * which returns a new AskPeriodicalGroupRecyclerViewHolderUnbinder that does the view lookups in
 * its constructor.
 */
package cn.brasatra.app.content.ask.askPeriodicalList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskPeriodicalGroupRecyclerViewHolder_ViewBinder implements ViewBinder<AskPeriodicalGroupRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskPeriodicalGroupRecyclerViewHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, AskPeriodicalGroupRecyclerViewHolder target,
      Object source) {
    return new AskPeriodicalGroupRecyclerViewHolderUnbinder<>(target, finder, source);
  }
}
