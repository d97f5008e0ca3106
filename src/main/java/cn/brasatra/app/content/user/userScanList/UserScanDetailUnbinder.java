/*
 * Binds a detail row's views into the view holder and routes its root view's clicks to the holder,
 * then undoes all of it on unbind. The constructor looks up each required view in source and
 * assigns it to a holder field. It also attaches a debounced click listener and a long-click
 * listener to the root view. unbind nulls those fields, detaches both listeners and drops the
 * target, so a second call throws.
 */
package cn.brasatra.app.content.user.userScanList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class UserScanDetailUnbinder<T extends UserScanListAdapter.UserScanDetailViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can detach the listeners after the holder's own rootView field is
     * nulled.
     */
    private View rootView;

    public UserScanDetailUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.imgPlayFlag = finder.findRequiredViewAsType(source, R.id.img_play_flag, "field 'imgPlayFlag'", ImageView.class);
        target.imgThumbnail = finder.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
        target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textCountInfo = finder.findRequiredViewAsType(source, R.id.text_count_info, "field 'textCountInfo'", TextView.class);
        target.textCreateTime = finder.findRequiredViewAsType(source, R.id.text_create_time, "field 'textCreateTime'", TextView.class);
        target.textLabel = finder.findRequiredViewAsType(source, R.id.text_label, "field 'textLabel'", TextView.class);
        // One lookup serves the field and both listeners; the description string only feeds the
        // error raised when the id is missing.
        View view = finder.findRequiredView(source, R.id.root_view, "field 'rootView', method 'onViewClicked', and method 'onLongClick'");
        target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The holder's return value decides whether the long press is consumed.
                return target.onLongClick(p0);
            }
        });
        target.viewDividingLine = finder.findRequiredView(source, R.id.view_dividing_line, "field 'viewDividingLine'");
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // Guards against a second unbind, since target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgPlayFlag = null;
        target.imgThumbnail = null;
        target.textTitle = null;
        target.textCountInfo = null;
        target.textCreateTime = null;
        target.textLabel = null;
        target.rootView = null;
        target.viewDividingLine = null;

        rootView.setOnClickListener(null);
        rootView.setOnLongClickListener(null);
        rootView = null;

        this.target = null;
    }
}
