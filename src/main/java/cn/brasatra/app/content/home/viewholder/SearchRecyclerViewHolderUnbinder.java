/*
 * Butter Knife binding for the search row holder. The constructor finds the required search
 * layout, casts it into the holder's field and attaches a debounced click listener that calls
 * onClicked. It keeps the view so unbind can detach that listener, and unbind clears everything
 * and may run only once.
 */
package cn.brasatra.app.content.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SearchRecyclerViewHolderUnbinder<T extends SearchRecyclerViewHolder>
        implements Unbinder {
    protected T target;
    private View actionSearchView;
    public SearchRecyclerViewHolderUnbinder(final T target,
                                            Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder
                .findRequiredView(source, R.id.layout_action_search,
                        "field 'actionSearchLayout' and method 'onClicked'");
        target.actionSearchLayout = finder
                .castView(view, R.id.layout_action_search,
                        "field 'actionSearchLayout'", LinearLayout.class);
        // Kept separately because unbind nulls the holder's field first and still needs the view
        // to remove the listener.
        actionSearchView = view;
        // DebouncingOnClickListener ignores a rapid second click, so a double tap triggers
        // onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each unbinder releases its bindings
        // once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.actionSearchLayout = null;

        actionSearchView.setOnClickListener(null);
        actionSearchView = null;
        this.target = null;
    }
}
