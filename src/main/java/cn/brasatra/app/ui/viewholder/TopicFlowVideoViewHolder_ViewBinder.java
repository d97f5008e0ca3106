/*
 * Hooks TopicFlowVideoViewHolder into ButterKnife. bind forwards to createUnbinder, which builds a
 * TopicFlowVideoViewHolderBinder from the target, the finder and the source, in that order.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicFlowVideoViewHolder_ViewBinder implements ViewBinder<TopicFlowVideoViewHolder> {
  @Override public Unbinder bind(final Finder finder, final TopicFlowVideoViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final TopicFlowVideoViewHolder target,
      Object source) {
    return new TopicFlowVideoViewHolderBinder<>(target, finder, source);
  }
}
