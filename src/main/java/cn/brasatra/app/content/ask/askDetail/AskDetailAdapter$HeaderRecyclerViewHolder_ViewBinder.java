/*
 * Implements Butter Knife's ViewBinder for AskDetailAdapter's header holder by wrapping the
 * target, finder and source in a HeaderViewHolderBinder, returned as the Unbinder.
 */
package cn.brasatra.app.content.ask.askDetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailAdapter$HeaderRecyclerViewHolder_ViewBinder implements ViewBinder<AskDetailAdapter.HeaderRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskDetailAdapter.HeaderRecyclerViewHolder target, Object source) {
    return new HeaderViewHolderBinder<>(target, finder, source);
  }
}
