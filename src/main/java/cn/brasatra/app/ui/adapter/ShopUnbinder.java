/*
 * Binds a shop card row: the picture, title and description views, and the card's root layout,
 * which also takes clicks. Clicks go through a debouncing listener to the holder's onClick(View),
 * with the root view as the argument. unbind() clears the four holder fields, removes the listener
 * from the root view saved in cardRootClickView, and clears target last, so a second call throws.
 */
package cn.brasatra.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;

/**
 * Binds the @BindView fields and the click handlers of ShopListAdapter.ShopRecyclerViewHolder;
 * unbind() clears them.
 */
public class ShopUnbinder<T extends ShopListAdapter.ShopRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View cardRootClickView;

  public ShopUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // imgPicture must be a FixedScaleImageView in the layout, or the cast fails.
    target.imgPicture = finder.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", FixedScaleImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDesc = finder.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    // The one lookup of card_root_view serves as both the cardRootView field and the click source.
    view = finder.findRequiredView(source, R.id.card_root_view, "field 'cardRootView' and method 'onClick'");
    target.cardRootView = finder.castView(view, R.id.card_root_view, "field 'cardRootView'", LinearLayout.class);
    cardRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgPicture = null;
    target.textTitle = null;
    target.textDesc = null;
    target.cardRootView = null;

    // The root view is reached through cardRootClickView, because target.cardRootView has just
    // been set to null.
    cardRootClickView.setOnClickListener(null);
    cardRootClickView = null;

    this.target = null;
  }
}
