/*
 * Binds the header holder's views: picture, title, read-and-video count, favorite icon and label,
 * follows overlay and content text. Only the favorite icon gets a click binding, which forwards to
 * the holder's onClick through a debouncing listener that skips repeated taps until the previous
 * one has been handled. Every lookup must succeed and match its type, or binding fails at once.
 * unbind nulls each field, detaches the favorite click listener through the saved view reference,
 * and clears the target, so a second call throws IllegalStateException.
 */
package cn.brasatra.app.content.ask.askDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FavoriteImageView;
import cn.brasatra.app.ui.view.HorizontalOverlayView;

public class HeaderViewHolderBinder<T extends AskDetailAdapter.HeaderRecyclerViewHolder> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable favorite view separately from the typed field, so unbind can still remove
   * its listener.
   */
  private View imgFavouriteClickView;

  public HeaderViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgPicture = finder.findRequiredViewAsType(source, R.id.img_ask_picture, "field \'imgPicture\'", ImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field \'textTitle\'", TextView.class);
    target.textReadAndVideoCount = finder.findRequiredViewAsType(source, R.id.text_read_and_video_count, "field \'textReadAndVideoCount\'", TextView.class);
    View view;
    // The favorite view is found once and then cast to FavoriteImageView, because both the field
    // and the click binding use it.
    view = finder.findRequiredView(source, R.id.img_favorite, "field \'imgFavourite\' and method \'onClick\'");
    target.imgFavourite = finder.castView(view, R.id.img_favorite, "field \'imgFavourite\'", FavoriteImageView.class);
    imgFavouriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textFavourite = finder.findRequiredViewAsType(source, R.id.text_favorite, "field \'textFavourite\'", TextView.class);
    target.followsView = finder.findRequiredViewAsType(source, R.id.view_follows, "field \'followsView\'", HorizontalOverlayView.class);
    target.textContent = finder.findRequiredViewAsType(source, R.id.text_content, "field \'textContent\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgPicture = null;
    target.textTitle = null;
    target.textReadAndVideoCount = null;
    target.imgFavourite = null;
    target.textFavourite = null;
    target.followsView = null;
    target.textContent = null;

    // The listener is detached before the reference is dropped, so the view no longer keeps the
    // holder reachable.
    imgFavouriteClickView.setOnClickListener(null);
    imgFavouriteClickView = null;

    this.target = null;
  }
}
