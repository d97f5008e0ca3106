/*
 * Binds a group header's name text and clear widget into the group view holder; unbind nulls both
 * fields and the target, so calling it twice throws IllegalStateException.
 */
package cn.brasatra.app.content.user.userScanList;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.content.user.widget.ClearWidget;

public class UserScanGroupUnbinder<T extends UserScanListAdapter.UserScanGroupViewHolder> implements Unbinder {
    protected T target;

    public UserScanGroupUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is absent from source, so the layout must contain both
        // views.
        target.textGroupName = finder.findRequiredViewAsType(source, R.id.text_group_name, "field 'textGroupName'", TextView.class);
        target.widgetClear = finder.findRequiredViewAsType(source, R.id.widget_clear, "field 'widgetClear'", ClearWidget.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textGroupName = null;
        target.widgetClear = null;

        this.target = null;
    }
}
