/*
 * Binds the player screen's views to fields of a PlayerActivity through ButterKnife's Finder, then
 * clears them again. The constructor looks up each required view by resource id, casts it to the
 * field's type and stores it on the target. It also wires one debounced click listener that
 * forwards to target.onClick. unbind reverses all of this: it nulls every field it set, detaches
 * the click listener and drops the target, so a second unbind throws.
 */
package cn.brasatra.app.content.video.playvideo;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.VideoPlayExceptionView;
import cn.brasatra.app.ui.widget.HorizontalViewPagerRelationVideoWidget;
import cn.brasatra.app.ui.widget.MyMediaControllerView;
import cn.brasatra.app.ui.widget.VerticalViewPagerRelationVideoWidget;

public class PlayerActivityUnbinder<T extends PlayerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener that was set on the refresh text view.
   */
  private View clickedView;

  /**
   * Each findRequiredView call throws if the id is absent from source, so the layout must contain
   * every view listed here. The quoted string is the field description that ButterKnife puts into
   * that error message.
   */
  public PlayerActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.pagerContainerLayout = finder.findRequiredViewAsType(source, R.id.layout_pager_container, "field \'pagerContainerLayout\'", LinearLayout.class);
    target.exceptionFrameLayout = finder.findRequiredViewAsType(source, R.id.layout_exception, "field \'exceptionFrameLayout\'", VideoPlayExceptionView.class);
    target.promptInfoText = finder.findRequiredViewAsType(source, R.id.text_prompt_info, "field 'promptInfoText'", TextView.class);
    View view;
    // The refresh view is fetched as a plain View first because it serves two bindings: the field,
    // cast on the next line, and the click listener below.
    view = finder.findRequiredView(source, R.id.text_refresh_opt, "field \'refreshOptText\' and method \'onClick\'");
    target.refreshOptText = finder.castView(view, R.id.text_refresh_opt, "field \'refreshOptText\'", TextView.class);
    clickedView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks and forwards accepted ones
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verticalRelationVideoLayout = finder.findRequiredViewAsType(source, R.id.layout_vertical_relation_video, "field \'verticalRelationVideoLayout\'", VerticalViewPagerRelationVideoWidget.class);
    target.horizontalRelationVideoLayout = finder.findRequiredViewAsType(source, R.id.layout_horizontal_relation_video, "field \'horizontalRelationVideoLayout\'", HorizontalViewPagerRelationVideoWidget.class);
    target.mediaControllerView = finder.findRequiredViewAsType(source, R.id.custom_v_media_controller, "field \'mediaControllerView\'", MyMediaControllerView.class);
    target.glViewContainer = finder.findRequiredViewAsType(source, R.id.GLViewContainer, "field \'glViewContainer\'", FrameLayout.class);
    target.bufferProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_buffer, "field \'bufferProgressBar\'", ContentLoadingProgressBar.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pagerContainerLayout = null;
    target.exceptionFrameLayout = null;
    target.promptInfoText = null;
    target.refreshOptText = null;
    target.verticalRelationVideoLayout = null;
    target.horizontalRelationVideoLayout = null;
    target.mediaControllerView = null;
    target.glViewContainer = null;
    target.bufferProgressBar = null;
    target.tvTitle = null;
    target.tvTime = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    clickedView.setOnClickListener(null);
    clickedView = null;

    this.target = null;
  }
}
