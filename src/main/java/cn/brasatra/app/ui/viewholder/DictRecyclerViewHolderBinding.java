/*
 * Wires DictRecyclerViewHolder to its layout. The constructor finds the required text view,
 * assigns it to the holder's field and routes its clicks to the holder's onClick through a
 * debouncing listener. unbind reverses each step.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class DictRecyclerViewHolderBinding<T extends DictRecyclerViewHolder> implements Unbinder {

    protected T target;

    private View clickView;

    public DictRecyclerViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.text_item_name, "field 'textView' and method 'onClick'");
        target.textView = finder.castView(view, R.id.text_item_name, "field 'textView'", TextView.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;

        // clickView is kept so the listener can still be removed after the holder's field is
        // cleared.
        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
