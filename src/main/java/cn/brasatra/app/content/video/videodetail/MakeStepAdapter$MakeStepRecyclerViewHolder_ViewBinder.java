/*
 * Ties the nested make-step row holder to ButterKnife: bind returns an unbinder built from the
 * target holder, the finder and the source it binds against.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MakeStepAdapter$MakeStepRecyclerViewHolder_ViewBinder implements ViewBinder<MakeStepAdapter.MakeStepRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MakeStepAdapter.MakeStepRecyclerViewHolder target,
      Object source) {
    return new MakeStepRecyclerViewHolderUnbinder<>(target, finder, source);
  }
}
