/*
 * Fills a MultiHandleItemViewHolder's three view fields from the source and routes clicks on the
 * root view to onClickedView, and unbind reverses this. Clicks pass through a
 * DebouncingOnClickListener. unbind may run only once and throws on a second call.
 */
package cn.brasatra.app.base.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class MultiHandleItemUnbinder<T extends MultiHandleAdapter.MultiHandleItemViewHolder> implements Unbinder {

    protected T target;

    private View rootView;

    public MultiHandleItemUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.imgIcon = finder.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        // The root view is also kept in this class, so unbind can remove its click listener after
        // the holder's field is cleared.
        rootView = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClickedView'");
        target.rootView = finder.castView(rootView, R.id.root_view, "field 'rootView'", LinearLayout.class);
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickedView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MultiHandleAdapter.MultiHandleItemViewHolder target = this.target;
        // A second call fails fast because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgIcon = null;
        target.textTitle = null;
        target.rootView = null;

        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
