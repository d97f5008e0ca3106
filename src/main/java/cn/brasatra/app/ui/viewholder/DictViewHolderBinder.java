/*
 * Finds the item-name text in a source, stores it as the DictViewHolder's textView, and routes
 * debounced clicks on it to the holder's no-argument onClick.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of DictViewHolder;
 * unbind() clears them.
 */
public class DictViewHolderBinder<T extends DictViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after target.textView is cleared.
   */
  private View textItemNameView;

  public DictViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.text_item_name, "field 'textView' and method 'onClick'");
    target.textView = finder.castView(view, R.id.text_item_name, "field 'textView'", TextView.class);
    textItemNameView = view;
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    // Removing the listener frees the view's reference to target.
    textItemNameView.setOnClickListener(null);
    textItemNameView = null;

    this.target = null;
  }
}
