/*
 * Binds the single video widget of a video row to the target field and releases it in unbind. No
 * click listener is wired.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.widget.DiscoverCardVideoView;

public class TipGroupVideoViewHolderUnbinder<T extends DiscoverAdapter.TipGroupVideoViewHolder> implements Unbinder {
  protected T target;

  public TipGroupVideoViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.discoverCardVideoView = finder.findRequiredViewAsType(source, R.id.widget_discover_video_view, "field 'discoverCardVideoView'", DiscoverCardVideoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind after target was cleared throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.discoverCardVideoView = null;

    this.target = null;
  }
}
