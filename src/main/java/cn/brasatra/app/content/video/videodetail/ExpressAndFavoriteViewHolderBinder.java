/*
 * Binds the favorite icon and the express widget into a
 * VideoDetailAdapter.ExpressAndFavoriteViewHolder, and makes taps on the favorite icon call the
 * holder's onClickedView. unbind later clears both fields and the listener.
 */
package cn.brasatra.app.content.video.videodetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.content.video.view.ExpressWidget;
import cn.brasatra.app.ui.view.FavoriteImageView;

public class ExpressAndFavoriteViewHolderBinder<T extends VideoDetailAdapter.ExpressAndFavoriteViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;

  public ExpressAndFavoriteViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The favorite icon is both a holder field and the click target, so the single lookup is cast
    // to FavoriteImageView afterwards.
    view = finder.findRequiredView(source, R.id.img_favorite, "field 'favoriteImageView' and method 'onClickedView'");
    target.favoriteImageView = finder.castView(view, R.id.img_favorite, "field 'favoriteImageView'", FavoriteImageView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.expressWidget = finder.findRequiredViewAsType(source, R.id.widget_express, "field 'expressWidget'", ExpressWidget.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.favoriteImageView = null;
    target.expressWidget = null;

    // Removes the debounced listener so the view no longer reaches the holder it captured.
    clickableView.setOnClickListener(null);
    clickableView = null;
    this.target = null;
  }
}
