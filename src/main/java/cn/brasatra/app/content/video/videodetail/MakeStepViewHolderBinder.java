/*
 * Looks up the index, time, info layout, title, cover, description and three line views of a
 * make-step card and stores them in a VideoDetailAdapter.MakeStepRecyclerViewHolder. Taps on the
 * card root go to the holder's onClickedView. The binding lasts from construction until unbind,
 * which clears every field and the listener and can be called once.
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

public class MakeStepViewHolderBinder<T extends VideoDetailAdapter.MakeStepRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;

  public MakeStepViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup covers both the cardRootView field and the click target. findRequiredView throws
    // if source lacks the id, and the error names this description.
    view = finder.findRequiredView(source, R.id.card_root_view, "field 'cardRootView' and method 'onClickedView'");
    target.cardRootView = finder.castView(view, R.id.card_root_view, "field 'cardRootView'", RelativeLayout.class);
    clickableView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the target captured by the constructor, so this call keeps reaching the holder
        // until unbind detaches the listener.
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
    // Nulled last, so the guard above trips on any later unbind.
    this.target = null;
  }
}
