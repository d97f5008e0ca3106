/*
 * Binds the six view fields of a favorite list row holder and attaches two listeners to its root
 * view: a debounced click and a long click, both forwarded to the holder. unbind clears the
 * fields, removes both listeners and drops the holder, and a second unbind throws
 * IllegalStateException.
 */
package cn.brasatra.app.content.user.userFavoriteList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class UserFavoriteDetailViewHolderBinder<T extends UserFavoriteListAdapter.UserFavoriteDetailViewHolder> implements Unbinder {
  protected T target;

  /**
   * One saved view carries both listeners, so unbind must clear both through it.
   */
  private View rootClickView;

  public UserFavoriteDetailViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgPlayFlag = finder.findRequiredViewAsType(source, R.id.img_play_flag, "field 'imgPlayFlag'", ImageView.class);
    target.imgThumbnail = finder.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textCountInfo = finder.findRequiredViewAsType(source, R.id.text_count_info, "field 'textCountInfo'", TextView.class);
    target.textCreateTime = finder.findRequiredViewAsType(source, R.id.text_create_time, "field 'textCreateTime'", TextView.class);
    View view = finder.findRequiredView(source, R.id.root_view, "field 'rootView', method 'onViewClicked', and method 'onLongClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The long-click listener is not debounced, and the holder's boolean result tells Android
    // whether the long press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, which makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgPlayFlag = null;
    target.imgThumbnail = null;
    target.textTitle = null;
    target.textCountInfo = null;
    target.textCreateTime = null;
    target.rootView = null;

    rootClickView.setOnClickListener(null);
    rootClickView.setOnLongClickListener(null);
    rootClickView = null;

    this.target = null;
  }
}
