/*
 * Implements Butter Knife's ViewBinder for AskDetailAdapter's text row holder by wrapping the
 * target, finder and source in an AskTextViewHolderBinder, returned as the Unbinder.
 */
package cn.brasatra.app.content.ask.askDetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailAdapter$AskTextRecyclerViewHolder_ViewBinder implements ViewBinder<AskDetailAdapter.AskTextRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskDetailAdapter.AskTextRecyclerViewHolder target, Object source) {
    return new AskTextViewHolderBinder<>(target, finder, source);
  }
}
