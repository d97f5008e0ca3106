/*
 * Looks up the required empty-data view in the given source and stores it on the activity, and
 * clears that field again in unbind().
 */
package cn.brasatra.app.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.EmptyDataView;

/**
 * Binds the @BindView fields of BaseFMActivity;
 * unbind() clears them.
 */
public class BaseFMActivityUnbinder<T extends BaseFMActivity> implements Unbinder {
  protected T target;

  public BaseFMActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails here if custom_empty_data is missing or is not an
    // EmptyDataView.
    target.emptyDataView = finder.findRequiredViewAsType(source, R.id.custom_empty_data, "field 'emptyDataView'", EmptyDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyDataView = null;

    this.target = null;
  }
}
