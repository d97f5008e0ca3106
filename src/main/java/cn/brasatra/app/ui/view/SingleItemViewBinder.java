/*
 * Fills a SingleItemView's left title, right title and right image fields from its layout by id,
 * typed as TextView or ImageView, and unbind() sets them back to null.
 */
package cn.brasatra.app.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SingleItemViewBinder<T extends SingleItemView> implements Unbinder {
  protected T target;

  public SingleItemViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so a view of the wrong class fails here rather
    // than at first use.
    target.textLeftTitle = finder.findRequiredViewAsType(source, R.id.text_left_title, "field 'textLeftTitle'", TextView.class);
    target.textRightTitle = finder.findRequiredViewAsType(source, R.id.text_right_title, "field 'textRightTitle'", TextView.class);
    target.imgRight = finder.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first unbind() leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLeftTitle = null;
    target.textRightTitle = null;
    target.imgRight = null;

    this.target = null;
  }
}
