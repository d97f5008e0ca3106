/*
 * Binds a notice row: the unread marker, creation time and content texts, plus two clickable
 * views, the notice-detail text and the row's root layout. Both clickable views forward the
 * clicked View to the holder's single onClick(View), which receives either the detail text or the
 * root layout. Each clickable view is kept in a private field, so unbind() can remove its listener
 * after clearing the five holder fields.
 */
package cn.brasatra.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of MyNoticeAdapter.NoticeDetailRecyclerViewHolder;
 * unbind() clears them.
 */
public class NoticeHolderUnbinder<T extends MyNoticeAdapter.NoticeDetailRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View textNoticeDetailView;

  private View rootClickView;

  public NoticeHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Three display-only views come first; none of them take clicks.
    target.textUnread = finder.findRequiredViewAsType(source, R.id.text_unread, "field 'textUnread'", TextView.class);
    target.textCreateTime = finder.findRequiredViewAsType(source, R.id.text_create_time, "field 'textCreateTime'", TextView.class);
    target.textContent = finder.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    view = finder.findRequiredView(source, R.id.text_notice_detail, "field 'textNoticeDetail' and method 'onClick'");
    target.textNoticeDetail = finder.castView(view, R.id.text_notice_detail, "field 'textNoticeDetail'", TextView.class);
    textNoticeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the detail text here, which lets onClick tell it apart from a tap on the root
        // layout.
        target.onClick(p0);
      }
    });
    // view is reassigned only after the detail text has been saved to textNoticeDetailView, so
    // both listeners can still be removed later.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textUnread = null;
    target.textCreateTime = null;
    target.textContent = null;
    target.textNoticeDetail = null;
    target.rootView = null;

    // Listeners are removed after the holder fields are nulled. target is cleared last, so a
    // second unbind() throws.
    textNoticeDetailView.setOnClickListener(null);
    textNoticeDetailView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;

    this.target = null;
  }
}
