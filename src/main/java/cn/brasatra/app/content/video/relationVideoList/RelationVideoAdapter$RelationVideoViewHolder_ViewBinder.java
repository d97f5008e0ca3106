/*
 * Implements ButterKnife's ViewBinder for the related-video row holder by returning a
 * RelationVideoViewHolderUnbinder, whose constructor does every view lookup and click wiring.
 */
package cn.brasatra.app.content.video.relationVideoList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationVideoAdapter$RelationVideoViewHolder_ViewBinder
        implements ViewBinder<RelationVideoAdapter.RelationVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder,
      RelationVideoAdapter.RelationVideoViewHolder target, Object source) {
    return new RelationVideoViewHolderUnbinder<>(target, finder, source);
  }
}
