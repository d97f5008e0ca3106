/*
 * Binds the four views of an AskListAdapter.AskDetailViewHolder from its item view and sends
 * clicks on the root view to the holder's onClickedView. The constructor does every lookup at once
 * and keeps the root view so that unbind can detach its listener. unbind then nulls the holder's
 * fields and may run only once.
 */
package cn.brasatra.app.content.ask.askList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;

public class AskDetailViewHolderUnbinder<T extends AskListAdapter.AskDetailViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View boundRootView;

  public AskDetailViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imgImage = finder.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", FixedScaleImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textViewAndVideoCount = finder.findRequiredViewAsType(source, R.id.text_view_and_video_count, "field 'textViewAndVideoCount'", TextView.class);
    // The root view is looked up once as a plain View and then cast, so the same object gets both
    // the field and the listener.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClickedView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    boundRootView = view;
    // The debouncing listener filters out rapid repeated clicks before it calls the holder.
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgImage = null;
    target.textTitle = null;
    target.textViewAndVideoCount = null;
    target.rootView = null;

    boundRootView.setOnClickListener(null);
    boundRootView = null;

    this.target = null;
  }
}
