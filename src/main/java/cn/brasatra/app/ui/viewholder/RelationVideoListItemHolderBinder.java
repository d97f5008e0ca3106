/*
 * Binds a related-video list row's views to its holder through ButterKnife's Finder and wires the
 * root view's click to the holder's onClick. The constructor fills each view field on the holder.
 * unbind reverses it: it nulls every field, detaches the click listener and drops the holder, so
 * unbind can run only once per binder.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class RelationVideoListItemHolderBinder<T extends RelationVideoListItemHolderRecycler> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener that the constructor installed on the root
   * view.
   */
  private View clickableView;

  public RelationVideoListItemHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgThumbnail = finder.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tagsAndDurationCountTextView = finder.findRequiredViewAsType(source, R.id.text_tags_and_duration, "field 'tagsAndDurationCountTextView'", TextView.class);
    target.viewAndFavoriteCountTextView = finder.findRequiredViewAsType(source, R.id.text_view_and_favorite, "field 'viewAndFavoriteCountTextView'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast for the field and also given
    // the listener; a missing id makes the finder throw with the quoted description.
    View view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.cardRootView = finder.findRequiredViewAsType(source, R.id.card_root_view, "field 'cardRootView'", LinearLayout.class);
    target.dividingLineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'dividingLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgThumbnail = null;
    target.textTitle = null;
    target.tagsAndDurationCountTextView = null;
    target.viewAndFavoriteCountTextView = null;
    target.rootView = null;
    target.cardRootView = null;
    target.dividingLineView = null;

    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
