/*
 * Binds one notice row's views by ID from the given source into the holder's fields, and routes
 * clicks on the row and on its detail link to the holder's onClick. The two clickable views are
 * also kept here so that unbind can detach their listeners. unbind must run at most once: a second
 * call finds target null and throws.
 */
package cn.brasatra.app.content.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class NoticeDetailViewBinder<T extends NoticeListAdapter.NoticeDetailViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept alongside target.rootView so unbind can still remove the listener after the holder's
   * field is nulled.
   */
  private View rootView;

  private View skipDetailView;

  public NoticeDetailViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    rootView = view;
    // The debounced listener drops rapid repeated taps. Both clickable views forward to the same
    // holder onClick and pass the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textReadStatus = finder.findRequiredViewAsType(source, R.id.text_read_status, "field 'textReadStatus'", TextView.class);
    target.textNoticeContent = finder.findRequiredViewAsType(source, R.id.text_notice_content, "field 'textNoticeContent'", TextView.class);
    target.textCreateTime = finder.findRequiredViewAsType(source, R.id.text_create_time, "field 'textCreateTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.text_skip_detail, "field 'textSkipDetail' and method 'onClick'");
    target.textSkipDetail = finder.castView(view, R.id.text_skip_detail, "field 'textSkipDetail'", TextView.class);
    skipDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewDividingLine = finder.findRequiredView(source, R.id.view_dividing_line, "field 'viewDividingLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Holder fields are nulled first, then the listeners are removed, so the holder no longer
    // references the views and the views no longer reference the holder.
    target.rootView = null;
    target.textReadStatus = null;
    target.textNoticeContent = null;
    target.textCreateTime = null;
    target.textSkipDetail = null;
    target.viewDividingLine = null;

    rootView.setOnClickListener(null);
    rootView = null;
    skipDetailView.setOnClickListener(null);
    skipDetailView = null;

    this.target = null;
  }
}
