/*
 * Lets ButterKnife bind an AskDetailViewHolder: bind delegates to bindHolder, whose new
 * AskDetailViewHolderUnbinder does the view lookups in its constructor and is returned as the
 * handle that undoes them.
 */
package cn.brasatra.app.content.ask.askList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskListAdapter$AskDetailViewHolder_ViewBinder implements ViewBinder<AskListAdapter.AskDetailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskListAdapter.AskDetailViewHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, AskListAdapter.AskDetailViewHolder target,
      Object source) {
    return new AskDetailViewHolderUnbinder<>(target, finder, source);
  }
}
