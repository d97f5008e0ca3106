/*
 * Binds the image and title views of an EmptyDataView from a ButterKnife source when constructed,
 * and clears them again in unbind; the stored target doubles as the flag that bindings are still
 * live.
 */
package cn.brasatra.app.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class EmptyDataViewUnbinder<T extends EmptyDataView> implements Unbinder {
  protected T target;

  public EmptyDataViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.imgEmptyDrawable = finder.findRequiredViewAsType(source, R.id.img_empty_drawable, "field 'imgEmptyDrawable'", ImageView.class);
    target.textEmptyTitle = finder.findRequiredViewAsType(source, R.id.text_empty_title, "field 'textEmptyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgEmptyDrawable = null;
    target.textEmptyTitle = null;

    this.target = null;
  }
}
