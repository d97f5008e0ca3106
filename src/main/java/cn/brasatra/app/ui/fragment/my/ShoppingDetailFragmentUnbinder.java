/*
 * Binds a ShoppingDetailFragment. The title bar and the QR-code image become fields, and
 * btn_shopping_detail, which has no field, gets a listener that calls the fragment's no-argument
 * onClick. The binder keeps that button so unbind can detach its listener.
 */
package cn.brasatra.app.ui.fragment.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.TopTitleBarView;

/**
 * Binds the @BindView fields and the click handlers of ShoppingDetailFragment;
 * unbind() clears them.
 */
public class ShoppingDetailFragmentUnbinder<T extends ShoppingDetailFragment> implements Unbinder {
  protected T target;

  private View shoppingDetailView;

  public ShoppingDetailFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTopTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTopTitleBarView'", TopTitleBarView.class);
    target.codeImageView = finder.findRequiredViewAsType(source, R.id.img_qr_code, "field 'codeImageView'", ImageView.class);
    // The clicked view is not passed on, so onClick cannot tell which view fired; it has only this
    // one source.
    View view = finder.findRequiredView(source, R.id.btn_shopping_detail, "method 'onClick'");
    shoppingDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTitleBarView = null;
    target.codeImageView = null;

    // Detaching releases the fragment captured by the listener.
    shoppingDetailView.setOnClickListener(null);
    shoppingDetailView = null;

    this.target = null;
  }
}
