/*
 * Implements Butter Knife's ViewBinder for AskDetailAdapter's image row holder by wrapping the
 * target, finder and source in an AskImageViewHolderBinder, returned as the Unbinder.
 */
package cn.brasatra.app.content.ask.askDetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailAdapter$AskImageRecyclerViewHolder_ViewBinder implements ViewBinder<AskDetailAdapter.AskImageRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskDetailAdapter.AskImageRecyclerViewHolder target, Object source) {
    return new AskImageViewHolderBinder<>(target, finder, source);
  }
}
