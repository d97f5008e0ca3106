/*
 * Supplies the binding for TopicFlowVideoRecyclerViewHolder: bind returns a new
 * TopicFlowVideoRecyclerViewHolderBinder built from the finder, holder and source, to be unbound
 * later.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicFlowVideoRecyclerViewHolder_ViewBinder
    implements ViewBinder<TopicFlowVideoRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicFlowVideoRecyclerViewHolder target, Object source) {
    return new TopicFlowVideoRecyclerViewHolderBinder<>(target, finder, source);
  }
}
