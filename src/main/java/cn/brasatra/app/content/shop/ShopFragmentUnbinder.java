/*
 * Looks up recycler_shop in source for the fragment's recyclerShop, failing with the field
 * description if it is missing, and nulls it on unbind(); a second unbind() throws
 * IllegalStateException.
 */
package cn.brasatra.app.content.shop;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the shop list of a ShopFragment; unbind() clears it.
 */
public class ShopFragmentUnbinder<T extends ShopFragment> implements Unbinder {
  protected T target;

  public ShopFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerShop = finder.findRequiredViewAsType(source, R.id.recycler_shop, "field 'recyclerShop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerShop = null;

    this.target = null;
  }
}
