/*
 * Binds SimpleMediaControllerView's fields to views found through a ButterKnife Finder, and routes
 * clicks on the play and full-screen views to the target's onClick through debouncing listeners
 * that drop rapid repeat clicks. The constructor does every lookup at once and fails on any
 * missing required view. It keeps the clicked views so unbind can detach their listeners. unbind
 * clears the fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package cn.brasatra.app.ui.widget;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class MediaControllerViewBinding <T extends SimpleMediaControllerView> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners; the full-screen view has no target field, so
   * viewFullScreen is its only reference.
   */
  private View viewPlayVideo;

  private View viewFullScreen;

  public MediaControllerViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.bottomNavLayout = finder.findRequiredViewAsType(source, R.id.layout_bottom_nav, "field 'bottomNavLayout'", LinearLayout.class);
    target.totalDurationText = finder.findRequiredViewAsType(source, R.id.text_total_duration, "field 'totalDurationText'", TextView.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", SeekBar.class);
    target.currentDurationText = finder.findRequiredViewAsType(source, R.id.text_current_duration, "field 'currentDurationText'", TextView.class);
    // One lookup serves both the imgPlayVideo field and its click listener; castView checks the
    // found view against ImageView.
    View view = finder.findRequiredView(source, R.id.img_play_video, "field 'imgPlayVideo' and method 'onClick'");
    target.imgPlayVideo = finder.castView(view, R.id.img_play_video, "field 'imgPlayVideo'", ImageView.class);
    viewPlayVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bufferProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_buffer, "field 'bufferProgressBar'", ContentLoadingProgressBar.class);
    view = finder.findRequiredView(source, R.id.img_full_screen, "method 'onClick'");
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing act on one value; this.target is nulled
    // last, which marks the binding as cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomNavLayout = null;
    target.totalDurationText = null;
    target.seekBar = null;
    target.currentDurationText = null;
    target.imgPlayVideo = null;
    target.bufferProgressBar = null;

    viewPlayVideo.setOnClickListener(null);
    viewPlayVideo = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;

    this.target = null;
  }
}
