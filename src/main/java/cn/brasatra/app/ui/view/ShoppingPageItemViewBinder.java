/*
 * Looks up a ShoppingPageItemView's dividing line, brief text, shop picture and shop name by id
 * and stores them on the target. unbind() clears those fields and the stored target, and no click
 * handling is bound.
 */
package cn.brasatra.app.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class ShoppingPageItemViewBinder<T extends ShoppingPageItemView> implements Unbinder {
  protected T target;

  public ShoppingPageItemViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids makes construction fail, and
    // the quoted field description appears in the error.
    target.viewDividingLine = finder.findRequiredView(source, R.id.view_dividing_line, "field 'viewDividingLine'");
    target.textBrief = finder.findRequiredViewAsType(source, R.id.text_brief, "field 'textBrief'", TextView.class);
    target.imgShopPicture = finder.findRequiredViewAsType(source, R.id.img_shop_picture, "field 'imgShopPicture'", ImageView.class);
    target.textShopName = finder.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewDividingLine = null;
    target.textBrief = null;
    target.imgShopPicture = null;
    target.textShopName = null;

    this.target = null;
  }
}
