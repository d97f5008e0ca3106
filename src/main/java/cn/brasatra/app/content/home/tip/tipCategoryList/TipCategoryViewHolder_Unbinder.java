/*
 * Binds a tip category row's views by id and routes clicks on its root view to onClickedView
 * through a debouncing listener. unbind() clears every bound field and removes that listener. A
 * second unbind() throws, because the target is already null.
 */
package cn.brasatra.app.content.home.tip.tipCategoryList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;

public class TipCategoryViewHolder_Unbinder<T extends TipCategoryAdapter.TipCategoryViewHolder> implements Unbinder {
  protected T target;

  private View rootClickView;

  public TipCategoryViewHolder_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no root_view. The raw view is kept in rootClickView
    // so that unbind can still remove the listener after target.rootView is nulled.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClickedView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    target.imgImage = finder.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", FixedScaleImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDesc = finder.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.imgImage = null;
    target.textTitle = null;
    target.textDesc = null;

    rootClickView.setOnClickListener(null);
    rootClickView = null;

    this.target = null;
  }
}
