/*
 * Copies a notice group header's views (name text, update and expand indicators, and divider) from
 * the source into the holder's fields, looked up by resource ID. findRequiredViewAsType fails if a
 * view is missing or has the wrong type, so the layout must contain all four. unbind nulls those
 * fields and the target, and a second unbind throws IllegalStateException.
 */
package cn.brasatra.app.content.notice;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class NoticeGroupViewBinder<T extends NoticeListAdapter.NoticeGroupViewHolder> implements Unbinder {
  protected T target;

  public NoticeGroupViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.groupNameText = finder.findRequiredViewAsType(source, R.id.text_group_name, "field 'groupNameText'", TextView.class);
    target.updatePromptImageView = finder.findRequiredViewAsType(source, R.id.img_update_prompt, "field 'updatePromptImageView'", ImageView.class);
    target.expandPromptImageView = finder.findRequiredViewAsType(source, R.id.img_expand_prompt, "field 'expandPromptImageView'", ImageView.class);
    target.lineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'lineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupNameText = null;
    target.updatePromptImageView = null;
    target.expandPromptImageView = null;
    target.lineView = null;

    this.target = null;
  }
}
