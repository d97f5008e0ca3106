/*
 * Holds the Butter Knife bindings of a FindPasswordFragment: the constructor fills widgetRegister
 * and routes debounced clicks on the root view to onClickedView, and unbind undoes both.
 */
package cn.brasatra.app.content.user.findPassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.content.user.widget.RegisterWidget;

public class FindPasswordUnbinder<T extends FindPasswordFragment> implements Unbinder {
  protected T target;

  private View rootView;

  public FindPasswordUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.widgetRegister = finder.findRequiredViewAsType(source, R.id.widget_register, "field 'widgetRegister'", RegisterWidget.class);
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "method 'onClickedView'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.widgetRegister = null;

    // The click listener captures target, so removing it stops the view from holding the fragment.
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
