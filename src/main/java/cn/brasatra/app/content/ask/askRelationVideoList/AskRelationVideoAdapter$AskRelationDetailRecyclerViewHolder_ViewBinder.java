/*
 * Gives the binding framework an entry point for related-item holders by returning an
 * AskRelationDetailHolderBinding, whose constructor fills the holder's views and whose unbind
 * clears them.
 */
package cn.brasatra.app.content.ask.askRelationVideoList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskRelationVideoAdapter$AskRelationDetailRecyclerViewHolder_ViewBinder implements ViewBinder<AskRelationVideoAdapter.AskRelationDetailRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AskRelationVideoAdapter.AskRelationDetailRecyclerViewHolder target, Object source) {
    return new AskRelationDetailHolderBinding<>(target, finder, source);
  }
}
