/*
 * Performs and undoes ButterKnife binding for a video card holder: the constructor fills the root,
 * cover, title, duration and count fields by id and attaches a debounced click to the root, and
 * unbind clears them.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class TipVideoViewHolderUnbinder<T extends TipVideoPagerAdapter.TipVideoViewHolder> implements Unbinder {
  protected T target;

  private View clickView;

  public TipVideoViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The root view is both a bound field and the click target, so it is looked up once and then
    // cast.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClickedView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", FrameLayout.class);
    // Kept so unbind can remove the click listener.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.imgCover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDuration = finder.findRequiredViewAsType(source, R.id.text_duration, "field 'textDuration'", TextView.class);
    target.textPlayAndFavorite = finder.findRequiredViewAsType(source, R.id.text_play_and_favorite, "field 'textPlayAndFavorite'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.imgCover = null;
    target.textTitle = null;
    target.textDuration = null;
    target.textPlayAndFavorite = null;

    // Removing the listener stops taps from reaching a holder whose fields are already null.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
