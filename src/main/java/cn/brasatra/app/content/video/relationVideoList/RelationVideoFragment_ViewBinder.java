/*
 * Binds RelationVideoFragment through ButterKnife by returning a RelationVideoFragmentUnbinder,
 * which does the lookups in its constructor.
 */
package cn.brasatra.app.content.video.relationVideoList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationVideoFragment_ViewBinder
        implements ViewBinder<RelationVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, RelationVideoFragment target, Object source) {
    return new RelationVideoFragmentUnbinder<>(target, finder, source);
  }
}
