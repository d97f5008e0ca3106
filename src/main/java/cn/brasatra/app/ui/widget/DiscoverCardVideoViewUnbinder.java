/*
 * Connects a DiscoverCardVideoView to the views in its layout and later releases them. The
 * constructor finds each required view under source and stores it in the target's fields. It also
 * routes clicks on the video container and the play image to target.onClickedView through
 * debounced listeners. unbind undoes all of this and may run only once per binding.
 */
package cn.brasatra.app.ui.widget;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.ui.view.media.TextureVideoView;

public class DiscoverCardVideoViewUnbinder<T extends DiscoverCardVideoView> implements Unbinder {
     protected T target;

     private View layoutVideoContainerView;

     private View playButtonView;

     public DiscoverCardVideoViewUnbinder(T target, Finder finder, Object source) {
          this.target = target;

          target.textureVideoView = finder.findRequiredViewAsType(source, R.id.texture_video_view, "field 'textureVideoView'", TextureVideoView.class);
          target.fixedScaleImageView = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'fixedScaleImageView'", FixedScaleImageView.class);
          // The container is both stored as a field and given a click listener, so the raw View is
          // also kept here to detach that listener in unbind.
          View view = finder.findRequiredView(source, R.id.layout_video_container, "field 'layoutVideoContainer' and method 'onClickedView'");
          target.layoutVideoContainer = finder.castView(view, R.id.layout_video_container, "field 'layoutVideoContainer'", FrameLayout.class);
          layoutVideoContainerView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClickedView(p0);
               }
          });
          target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ContentLoadingProgressBar.class);
          // The play image is only a click source; no target field holds it, so playButtonView is
          // the only reference used to remove its listener later.
          view = finder.findRequiredView(source, R.id.img_play, "method 'onClickedView'");
          playButtonView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClickedView(p0);
               }
          });
     }

     @Override
     public void unbind() {
          T target = this.target;
          // A second call finds target already null and throws rather than touching views that
          // were already released.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.textureVideoView = null;
          target.fixedScaleImageView = null;
          target.layoutVideoContainer = null;
          target.progressBar = null;

          layoutVideoContainerView.setOnClickListener(null);
          layoutVideoContainerView = null;
          playButtonView.setOnClickListener(null);
          playButtonView = null;

          this.target = null;
     }
}
