/*
 * A video card widget that shows a cover container over a texture-backed video view and reports
 * taps to a listener. attachSurface hides the cover container and shows the progress bar; the
 * prepared callback hides the progress again, and completion stops playback and brings the cover
 * back. Touches on the video surface become clicks on the cover container, and both container and
 * play button clicks go to the DiscoverCardVideoViewListener if one is set.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.ui.view.media.TextureVideoView;
import cn.brasatra.app.util.ImageLoaderUtil;

public class DiscoverCardVideoView extends FrameLayout {

  @BindView(R.id.layout_video_container)
  FrameLayout layoutVideoContainer;

  @BindView(R.id.texture_video_view)
  TextureVideoView textureVideoView;

  @BindView(R.id.progress_bar)
  ContentLoadingProgressBar progressBar;

  @BindView(R.id.img_video_picture)
  FixedScaleImageView fixedScaleImageView;

  public void loadCover(String coverUrl) {
    // The scale style is set before the image loads so the cover is laid out with it.
    fixedScaleImageView.setScaleStyle(FixedScaleImageView.RATIO_16_10);
    ImageLoaderUtil.loadImage(coverUrl, fixedScaleImageView);
  }

  public void play() {
    textureVideoView.start();
  }

  public void pause() {
    textureVideoView.pause();
  }

  /**
   * Delegates to textureVideoView.release, not stopPlayback, which the completion callback uses
   * instead.
   */
  public void stop() {
    textureVideoView.release();
  }

  public int getCurrentPosition() {
    return textureVideoView.getCurrentPosition();
  }

  public DiscoverCardVideoView(@NonNull Context context) {
    this(context, null);
  }

  public DiscoverCardVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DiscoverCardVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating into this must come before ButterKnife.bind, since the bound fields are found
    // among the inflated children; the black background shows behind the video.
    inflate(context, R.layout.widget_discover_card_video_view, this);
    ButterKnife.bind(this);
    setBackgroundColor(Color.rgb(0, 0, 0));
    textureVideoView.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP triggers the container click, and returning false leaves the touch
        // unconsumed for other handlers.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          layoutVideoContainer.performClick();
        }
        return false;
      }
    });
    textureVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        hideProgress();
      }
    });
    textureVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        // On completion playback stops and setConvertView(false) makes the cover container visible
        // again.
        textureVideoView.stopPlayback();
        setConvertView(false);
      }
    });
  }


  /**
   * Null until a caller sets it; onClickedView checks for null before each callback.
   */
  private DiscoverCardVideoViewListener listener;

  public void setDiscoverCardVideoViewListener(DiscoverCardVideoViewListener listener) {
    this.listener = listener;
  }

  @OnClick({R.id.layout_video_container, R.id.img_play})
  public void onClickedView(View view) {
    switch (view.getId()) {
      case R.id.layout_video_container:
        if (listener != null) {
          listener.onContainerClicked(view);
        }
        break;
      case R.id.img_play:
        if (listener != null) {
          listener.onPlayClicked(view);
        }
        break;
    }
  }

  public interface DiscoverCardVideoViewListener {

    void onPlayClicked(View view);

    void onContainerClicked(View view);
  }

  public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
    textureVideoView.setSurfaceTextureListener(listener);
  }

  public void attachSurface(Surface surface) {
    // Hides the cover and shows the progress bar before handing over the surface; the prepared
    // listener hides the progress bar once the video view reports it is ready.
    setConvertView(true);
    showProgress();
    textureVideoView.setSurface(surface);
  }

  public void setVideoPath(String videoPath) {
    textureVideoView.setVideoPath(videoPath);
  }

  /**
   * true hides layoutVideoContainer with GONE, which also removes it from layout; false makes it
   * visible again.
   */
  public void setConvertView(boolean convert) {
    if (convert) {
      layoutVideoContainer.setVisibility(GONE);
    } else {
      layoutVideoContainer.setVisibility(VISIBLE);
    }
  }

  /**
   * The same visibility steps as attachSurface, followed by textureVideoView.resume instead of
   * setting a new surface.
   */
  public void release() {
    setConvertView(true);
    showProgress();
    textureVideoView.resume();
  }

  public void hideProgress() {
    progressBar.setVisibility(GONE);
  }

  public void showProgress() {
    progressBar.setVisibility(VISIBLE);
  }

  public View getVideoContainer() {
    return layoutVideoContainer;
  }
}
