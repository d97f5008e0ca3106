package cn.brasatra.app.content.video.videodetail;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.TopTitleBarView2;
import cn.brasatra.app.ui.view.VideoPlayExceptionView;

/**
 * Binds the fragment's title bar, list, both video containers and the playback error view. No
 * listeners are attached.
 */
public class VideoDetailFragmentBinder<T extends VideoDetailFragment> implements Unbinder {
  protected T target;

  public VideoDetailFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the fragment layout
    // must provide all five.
    target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'", TopTitleBarView2.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.layout_video_container, "field 'mVideoContainer'", FrameLayout.class);
    target.mVideoPlayExceptionView = finder.findRequiredViewAsType(source, R.id.layout_exception, "field 'mVideoPlayExceptionView'", VideoPlayExceptionView.class);
    target.mVideoOutContainer = finder.findRequiredViewAsType(source, R.id.layout_video_out_container, "field 'mVideoOutContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleBarView = null;
    target.recyclerView = null;
    target.mVideoContainer = null;
    target.mVideoPlayExceptionView = null;
    target.mVideoOutContainer = null;

    this.target = null;
  }
}
