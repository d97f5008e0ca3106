/*
 * Wires a MyMediaControllerView to its layout. It fills thirteen view fields from the source and
 * attaches debounced click listeners to five views, all forwarding to the view's single onClick.
 * Three of those clickable views are also stored as fields. The relation-video and full-screen
 * images only get listeners, so the view learns of them solely through onClick. The binder keeps
 * its own reference to each clicked view, so unbind can detach listeners after it has nulled the
 * target's fields. unbind may run once, and a second call throws.
 */
package cn.brasatra.app.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.EvaluateView;

/**
 * MediaController view binder
 */
public class MediaControllerViewBinder<T extends MyMediaControllerView> implements Unbinder {
  protected T target;

  private View viewImgScreenSwitch;

  private View viewTextVideoRate;

  private View viewImgSoundSwitch;

  private View viewImgRelationVideo;

  private View viewImgFullScreen;

  public MediaControllerViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topNavLayout = finder.findRequiredViewAsType(source, R.id.layout_top_nav, "field 'topNavLayout'", RelativeLayout.class);
    target.bottomNavLayout = finder.findRequiredViewAsType(source, R.id.layout_bottom_nav, "field 'bottomNavLayout'", LinearLayout.class);
    // imgBack is bound as a field only; this binder attaches no click listener to it.
    target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.videoTitle = finder.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.totalDurationText = finder.findRequiredViewAsType(source, R.id.text_total_duration, "field 'totalDurationText'", TextView.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", SeekBar.class);
    target.currentDurationText = finder.findRequiredViewAsType(source, R.id.text_current_duration, "field 'currentDurationText'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_screen_switch, "field 'imgScreenSwitch' and method 'onClick'");
    target.imgScreenSwitch = finder.castView(view, R.id.img_screen_switch, "field 'imgScreenSwitch'", ImageView.class);
    viewImgScreenSwitch = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so one double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nextVideoPicImageView = finder.findRequiredViewAsType(source, R.id.img_next_video_pic, "field 'nextVideoPicImageView'", ImageView.class);
    // findRequiredViewAsType also checks the class, so the layout must hold a PlayerButtonWidget
    // and an EvaluateView under these ids or binding throws.
    target.mPlayerButtonWidget = finder.findRequiredViewAsType(source, R.id.widget_play_next_video, "field 'mPlayerButtonWidget'", PlayerButtonWidget.class);
    target.mEvaluateVideoWidget = finder.findRequiredViewAsType(source, R.id.widget_evaluate_video, "field 'mEvaluateVideoWidget'", EvaluateView.class);
    view = finder.findRequiredView(source, R.id.text_video_rate, "field 'videoRateTextView' and method 'onClick'");
    target.videoRateTextView = finder.castView(view, R.id.text_video_rate, "field 'videoRateTextView'", TextView.class);
    viewTextVideoRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_sound_switch, "field 'imgSoundSwitch' and method 'onClick'");
    target.imgSoundSwitch = finder.castView(view, R.id.img_sound_switch, "field 'imgSoundSwitch'", ImageView.class);
    viewImgSoundSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method because this view has no field on the target; the
    // string appears only in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.img_relation_video, "method 'onClick'");
    viewImgRelationVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_full_screen, "method 'onClick'");
    viewImgFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clears below all use one reference before
    // this.target is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topNavLayout = null;
    target.bottomNavLayout = null;
    target.imgBack = null;
    target.videoTitle = null;
    target.totalDurationText = null;
    target.seekBar = null;
    target.currentDurationText = null;
    target.imgScreenSwitch = null;
    target.nextVideoPicImageView = null;
    target.mPlayerButtonWidget = null;
    target.mEvaluateVideoWidget = null;
    target.videoRateTextView = null;
    target.imgSoundSwitch = null;

    // Listener removal uses the binder's own view references, because the target fields that held
    // the same views were nulled above.
    viewImgScreenSwitch.setOnClickListener(null);
    viewImgScreenSwitch = null;
    viewTextVideoRate.setOnClickListener(null);
    viewTextVideoRate = null;
    viewImgSoundSwitch.setOnClickListener(null);
    viewImgSoundSwitch = null;
    viewImgRelationVideo.setOnClickListener(null);
    viewImgRelationVideo = null;
    viewImgFullScreen.setOnClickListener(null);
    viewImgFullScreen = null;

    this.target = null;
  }
}
