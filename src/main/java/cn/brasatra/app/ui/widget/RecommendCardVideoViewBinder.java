/*
 * Binds a RecommendCardVideoView to its layout, filling eight view fields and attaching debounced
 * click listeners to six views that all forward to onClickedView. The video surface and its
 * container are both fields and clickable. The four expression images are clickable only and are
 * kept just in this binder, so the card sees them only through the view passed to onClickedView.
 * unbind reverses everything once: it nulls the fields, detaches all six listeners through the
 * binder's own references and drops the target, so a second call throws.
 */
package cn.brasatra.app.ui.widget;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.ui.view.VideoSoundImageView;
import cn.brasatra.app.ui.view.media.TextureVideoView;

public class RecommendCardVideoViewBinder<T extends RecommendCardVideoView> implements Unbinder {
  protected T target;

  private View viewTextureVideo;

  private View viewLayoutVideoContainer;

  private View viewImgExpressDribble;

  private View viewImgExpressEyeBlind;

  private View viewImgExpressVomit;

  private View viewImgExpressWorship;

  public RecommendCardVideoViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The id must resolve to a TextureVideoView or castView throws, and the failure message
    // reports the description text.
    view = finder.findRequiredView(source, R.id.texture_video_view, "field 'textureVideoView' and method 'onClickedView'");
    target.textureVideoView = finder.castView(view, R.id.texture_video_view, "field 'textureVideoView'", TextureVideoView.class);
    viewTextureVideo = view;
    // Each listener captures target, so the layout keeps the card reachable until unbind removes
    // these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    target.fixedScaleImageView = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'fixedScaleImageView'", FixedScaleImageView.class);
    // The container and the video inside it both forward clicks to the same handler, so
    // onClickedView receives whichever of the two views took the tap.
    view = finder.findRequiredView(source, R.id.layout_video_container, "field 'layoutVideoContainer' and method 'onClickedView'");
    target.layoutVideoContainer = finder.castView(view, R.id.layout_video_container, "field 'layoutVideoContainer'", FrameLayout.class);
    viewLayoutVideoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    target.imgVideoPlay = finder.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.imgVideoSound = finder.findRequiredViewAsType(source, R.id.img_video_sound, "field 'imgVideoSound'", VideoSoundImageView.class);
    target.textDetailDuration = finder.findRequiredViewAsType(source, R.id.text_detail_duration, "field 'textDetailDuration'", TextView.class);
    target.layoutEvaluate = finder.findRequiredViewAsType(source, R.id.layout_evaluate, "field 'layoutEvaluate'", LinearLayout.class);
    // The progress bar is typed as ContentLoadingProgressBar, so the layout must use that class
    // under this id.
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ContentLoadingProgressBar.class);
    // The expression images have no target field, so viewImgExpressDribble and its siblings are
    // the only references to them and must stay set until unbind.
    view = finder.findRequiredView(source, R.id.img_express_dribble, "method 'onClickedView'");
    viewImgExpressDribble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_express_eye_blind, "method 'onClickedView'");
    viewImgExpressEyeBlind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_express_vomit, "method 'onClickedView'");
    viewImgExpressVomit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_express_worship, "method 'onClickedView'");
    viewImgExpressWorship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textureVideoView = null;
    target.fixedScaleImageView = null;
    target.layoutVideoContainer = null;
    target.imgVideoPlay = null;
    target.imgVideoSound = null;
    target.textDetailDuration = null;
    target.layoutEvaluate = null;
    target.progressBar = null;

    // Listeners are removed after the fields are cleared, and the binder's own references are used
    // because the target no longer holds these views.
    viewTextureVideo.setOnClickListener(null);
    viewTextureVideo = null;
    viewLayoutVideoContainer.setOnClickListener(null);
    viewLayoutVideoContainer = null;
    viewImgExpressDribble.setOnClickListener(null);
    viewImgExpressDribble = null;
    viewImgExpressEyeBlind.setOnClickListener(null);
    viewImgExpressEyeBlind = null;
    viewImgExpressVomit.setOnClickListener(null);
    viewImgExpressVomit = null;
    viewImgExpressWorship.setOnClickListener(null);
    viewImgExpressWorship = null;

    this.target = null;
  }
}
