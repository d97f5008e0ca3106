package cn.brasatra.app.ui.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of PlayHistoryRecyclerViewHolder;
 * unbind() clears them.
 */
public class PlayHistoryUnbinder<T extends PlayHistoryRecyclerViewHolder> implements Unbinder {
  protected T target;

  public PlayHistoryUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.imgImage = finder.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", ImageView.class);
    target.imgPlay = finder.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textInfo = finder.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.textCreateTime = finder.findRequiredViewAsType(source, R.id.text_create_time, "field 'textCreateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.imgImage = null;
    target.imgPlay = null;
    target.textTitle = null;
    target.textInfo = null;
    target.textCreateTime = null;

    this.target = null;
  }
}
