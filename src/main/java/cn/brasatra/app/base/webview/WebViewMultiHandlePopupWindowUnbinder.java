/*
 * Assigns the popup's recycler and cancel views from the source and sends debounced cancel clicks
 * to onViewClicked. unbind clears both fields and the listener, and may run only once.
 */
package cn.brasatra.app.base.webview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class WebViewMultiHandlePopupWindowUnbinder<T extends WebViewMultiHandlePopupWindow> implements Unbinder {

    protected T target;

    private View cancelView;

    public WebViewMultiHandlePopupWindowUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.recyclerHandles = finder.findRequiredViewAsType(source, R.id.recycler_handles, "field 'recyclerHandles'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onViewClicked'");
        target.textCancel = finder.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
        // The cancel view is kept here so unbind can detach its listener after textCancel has been
        // set to null.
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerHandles = null;
        target.textCancel = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
