/*
 * Hooks DictViewHolder into ButterKnife. bind forwards to createUnbinder, which builds a
 * DictViewHolderBinder from the target, the finder and the source.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DictViewHolder_ViewBinder implements ViewBinder<DictViewHolder> {
  @Override public Unbinder bind(final Finder finder, final DictViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final DictViewHolder target,
      Object source) {
    return new DictViewHolderBinder<>(target, finder, source);
  }
}
