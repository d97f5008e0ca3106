/*
 * Finds the root layout, thumbnail, title, info, read-count and divider views in a source and
 * stores them on a RelationVideoListItemHolder; debounced clicks on the root call the holder's
 * no-argument onClick. Lookups throw on a missing or wrongly typed view, and they run in order, so
 * a failure leaves the later fields unset.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of RelationVideoListItemHolder;
 * unbind() clears them.
 */
public class RelationVideoListItemHolderUnbinder<T extends RelationVideoListItemHolder> implements Unbinder {
  protected T target;

  /**
   * A separate root reference so unbind can remove the listener after target.rootView is nulled.
   */
  private View rootClickView;

  public RelationVideoListItemHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imgThumbnail = finder.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textInfo = finder.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.textReadCount = finder.findRequiredViewAsType(source, R.id.text_read_count, "field 'textReadCount'", TextView.class);
    // The divider is stored as a plain View, so no type cast is checked.
    target.dividingLineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'dividingLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.imgThumbnail = null;
    target.textTitle = null;
    target.textInfo = null;
    target.textReadCount = null;
    target.dividingLineView = null;

    // The listener captures target; detaching it releases that reference.
    rootClickView.setOnClickListener(null);
    rootClickView = null;

    this.target = null;
  }
}
