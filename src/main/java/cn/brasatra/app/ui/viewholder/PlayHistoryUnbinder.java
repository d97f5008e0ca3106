/*
 * Finds the root layout, image, play button, title, info and create-time views in a source and
 * stores them on a PlayHistoryRecyclerViewHolder. The root and the play button both get debounced
 * listeners that call the same onClick with the clicked view, so the holder can tell them apart by
 * that argument. Lookups run in order and throw on a missing or wrongly typed view.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of PlayHistoryRecyclerViewHolder;
 * unbind() clears them.
 */
public class PlayHistoryUnbinder<T extends PlayHistoryRecyclerViewHolder> implements Unbinder {
  protected T target;

  /**
   * The two click views are held here so unbind can detach both after the holder's fields are
   * nulled.
   */
  private View rootClickView;

  private View imgPlayView;

  public PlayHistoryUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgImage = finder.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", ImageView.class);
    // view is reused: it now holds the play button, while rootClickView keeps the root.
    view = finder.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onClick'");
    target.imgPlay = finder.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textInfo = finder.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.textCreateTime = finder.findRequiredViewAsType(source, R.id.text_create_time, "field 'textCreateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.imgImage = null;
    target.imgPlay = null;
    target.textTitle = null;
    target.textInfo = null;
    target.textCreateTime = null;

    rootClickView.setOnClickListener(null);
    rootClickView = null;
    // Both listeners capture target, so each one is removed.
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;

    this.target = null;
  }
}
