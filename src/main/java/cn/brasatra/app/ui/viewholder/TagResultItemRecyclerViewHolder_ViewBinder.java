/*
 * Supplies the binding for TagResultItemRecyclerViewHolder: bind constructs a
 * TagResultItemRecyclerViewHolderBinder from the finder, holder and source and returns it as the
 * Unbinder.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagResultItemRecyclerViewHolder_ViewBinder
    implements ViewBinder<TagResultItemRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TagResultItemRecyclerViewHolder target, Object source) {
    return new TagResultItemRecyclerViewHolderBinder<>(target, finder, source);
  }
}
