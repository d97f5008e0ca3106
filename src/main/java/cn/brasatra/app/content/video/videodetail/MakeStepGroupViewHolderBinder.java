/*
 * Binds the follow-mode switch view into a VideoDetailAdapter.MakeStepGroupViewHolder and clears
 * it again on unbind, which can run only once.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FollowSwitchView;

public class MakeStepGroupViewHolderBinder<T extends VideoDetailAdapter.MakeStepGroupViewHolder> implements Unbinder {
  protected T target;

  public MakeStepGroupViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Construction fails when source lacks this id or the view found is not a FollowSwitchView.
    target.switchFollowModelView = finder.findRequiredViewAsType(source, R.id.switch_follow_model, "field 'switchFollowModelView'", FollowSwitchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchFollowModelView = null;

    this.target = null;
  }
}
