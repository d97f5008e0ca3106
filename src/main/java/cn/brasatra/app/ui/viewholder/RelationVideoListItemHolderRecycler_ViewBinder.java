/*
 * Supplies the binding for RelationVideoListItemHolderRecycler: bind passes the finder, holder and
 * source to a new RelationVideoListItemHolderBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationVideoListItemHolderRecycler_ViewBinder
    implements ViewBinder<RelationVideoListItemHolderRecycler> {
  @Override
  public Unbinder bind(Finder finder, RelationVideoListItemHolderRecycler target, Object source) {
    return new RelationVideoListItemHolderBinder<>(target, finder, source);
  }
}
