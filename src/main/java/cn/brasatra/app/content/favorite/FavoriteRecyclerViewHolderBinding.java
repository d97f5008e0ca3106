/*
 * Binds a favourite-list row's views onto its FavoriteRecyclerViewHolder and routes the row's taps
 * and long presses to the holder's onClick and onLongClick. Each view is looked up through the
 * Butter Knife Finder, which fails with the quoted description if the id is absent from source.
 * unbind() nulls those fields, detaches both listeners and may run only once.
 */
package cn.brasatra.app.content.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class FavoriteRecyclerViewHolderBinding<T extends FavoriteListAdapter.FavoriteRecyclerViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click and long-click listeners from the card root.
   */
  private View clickableView;

  public FavoriteRecyclerViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.card_root_view, "field 'cardRootView', method 'onClick', and method 'onLongClick'");
    target.cardRootView = finder.castView(view, R.id.card_root_view, "field 'cardRootView'", LinearLayout.class);
    clickableView = view;
    // The debouncing listener ignores taps that follow one another too quickly; the long-click
    // listener below has no such guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        // The holder's return value is passed back, so the holder decides whether the long press
        // is consumed.
        return target.onLongClick(p0);
      }
    });
    target.imgPicture = finder.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.viewDividingLine = finder.findRequiredView(source, R.id.view_dividing_line, "field 'viewDividingLine'");
    target.textOther = finder.findRequiredViewAsType(source, R.id.text_other, "field 'textOther'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardRootView = null;
    target.imgPicture = null;
    target.textTitle = null;
    target.viewDividingLine = null;
    target.textOther = null;

    clickableView.setOnClickListener(null);
    clickableView.setOnLongClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
