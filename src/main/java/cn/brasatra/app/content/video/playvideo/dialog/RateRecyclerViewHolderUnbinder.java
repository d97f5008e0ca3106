/*
 * Binds a rate row's name TextView into RateRecyclerViewHolder and routes its debounced clicks to
 * onClickedView. unbind nulls the field, removes the listener and clears the target, throwing if
 * it is called twice.
 */
package cn.brasatra.app.content.video.playvideo.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class RateRecyclerViewHolderUnbinder<T extends VideoRateAdapter.RateRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View clickedView;

  public RateRecyclerViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One view serves both as the textName field and as the click source, hence a single lookup
    // followed by a cast.
    view = finder.findRequiredView(source, R.id.text_name, "field \'textName\' and method \'onClickedView\'");
    target.textName = finder.castView(view, R.id.text_name, "field \'textName\'", TextView.class);
    clickedView = view;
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

    target.textName = null;

    clickedView.setOnClickListener(null);
    clickedView = null;

    this.target = null;
  }
}
