/*
 * Binds a make-step holder through ButterKnife by returning a ComplicatedMakeStepViewHolderBinder
 * built from the target, the finder and the source.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplicatedMakeStepAdapter$MakeStepRecyclerViewHolder_ViewBinder
    implements ViewBinder<ComplicatedMakeStepAdapter.MakeStepRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder,
      ComplicatedMakeStepAdapter.MakeStepRecyclerViewHolder target, Object source) {
    return new ComplicatedMakeStepViewHolderBinder<>(target, finder, source);
  }
}
