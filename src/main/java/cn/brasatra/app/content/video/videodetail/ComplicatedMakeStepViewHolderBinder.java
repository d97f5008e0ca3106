/*
 * Binds the views of one make-step card into a
 * ComplicatedMakeStepAdapter.MakeStepRecyclerViewHolder, and sends taps on the card root to the
 * holder's onClickedView. The constructor looks up each view in source through the Finder and
 * stores it in a holder field. unbind reverses this by clearing the fields and the click listener,
 * and it can run only once.
 */
package cn.brasatra.app.content.video.videodetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class ComplicatedMakeStepViewHolderBinder<T extends ComplicatedMakeStepAdapter.MakeStepRecyclerViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener that is set below.
   */
  private View clickableView;

  public ComplicatedMakeStepViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the cardRootView field and the click target, so the view is fetched
    // once and then cast. A missing id throws, and the error quotes this description.
    view = finder.findRequiredView(source, R.id.card_root_view, "field 'cardRootView' and method 'onClickedView'");
    target.cardRootView = finder.castView(view, R.id.card_root_view, "field 'cardRootView'", RelativeLayout.class);
    clickableView = view;
    // The listener captures the constructor's final target, not the field, so only removing the
    // listener in unbind stops clicks from reaching the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.stepIndexTextView = finder.findRequiredViewAsType(source, R.id.text_step_index, "field 'stepIndexTextView'", TextView.class);
    target.stepTimeTextView = finder.findRequiredViewAsType(source, R.id.text_step_time, "field 'stepTimeTextView'", TextView.class);
    target.stepInfoLayout = finder.findRequiredViewAsType(source, R.id.layout_step_info, "field 'stepInfoLayout'", LinearLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.text_title, "field 'titleTextView'", TextView.class);
    target.coverImageView = finder.findRequiredViewAsType(source, R.id.text_cover, "field 'coverImageView'", ImageView.class);
    target.descTextView = finder.findRequiredViewAsType(source, R.id.text_desc, "field 'descTextView'", TextView.class);
    target.topLineView = finder.findRequiredView(source, R.id.step_top_line, "field 'topLineView'");
    target.middleLineView = finder.findRequiredView(source, R.id.step_middle_line, "field 'middleLineView'");
    target.bottomLineView = finder.findRequiredView(source, R.id.step_bottom_line, "field 'bottomLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardRootView = null;
    target.stepIndexTextView = null;
    target.stepTimeTextView = null;
    target.stepInfoLayout = null;
    target.titleTextView = null;
    target.coverImageView = null;
    target.descTextView = null;
    target.topLineView = null;
    target.middleLineView = null;
    target.bottomLineView = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
    this.target = null;
  }
}
