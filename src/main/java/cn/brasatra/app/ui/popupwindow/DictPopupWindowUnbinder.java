/*
 * Binds DictPopupWindow's three view fields and routes debounced clicks on the close image to its
 * onClick, then undoes all of this on unbind. The constructor resolves the views from source
 * through the Finder, and unbind may run only once.
 */
package cn.brasatra.app.ui.popupwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class DictPopupWindowUnbinder<T extends DictPopupWindow> implements Unbinder {
  protected T target;

  private View closeView;

  public DictPopupWindowUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error the Finder reports when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.img_close, "field 'closeImageView' and method 'onClick'");
    target.closeImageView = finder.castView(view, R.id.img_close, "field 'closeImageView'", ImageView.class);
    // Kept so unbind can still remove the click listener after the target's field has been
    // cleared.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.dictTitleText = finder.findRequiredViewAsType(source, R.id.text_dict_title, "field 'dictTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.closeImageView = null;
    target.recyclerView = null;
    target.dictTitleText = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
