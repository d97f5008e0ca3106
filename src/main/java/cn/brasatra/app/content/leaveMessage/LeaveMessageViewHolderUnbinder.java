/*
 * Binds the six views of a LeaveMessageViewHolder by id and wires clicks on the approve icon to
 * onClickedView, then undoes both on unbind. The approve view is kept in its own field so that
 * unbind can still remove the click listener after the target's fields are cleared.
 */
package cn.brasatra.app.content.leaveMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class LeaveMessageViewHolderUnbinder<T extends LeaveMessageViewHolder> implements Unbinder {
  protected T target;

  private View imgApproveView;

  public LeaveMessageViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgAvatar = finder.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.textNickname = finder.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
    // The approve view is looked up untyped first because it serves both the field and the click
    // binding; castView then checks that it is an ImageView.
    View view = finder.findRequiredView(source, R.id.img_approve, "field 'imgApprove' and method 'onClickedView'");
    target.imgApprove = finder.castView(view, R.id.img_approve, "field 'imgApprove'", ImageView.class);
    imgApproveView = view;
    // ButterKnife's debouncing listener suppresses a repeat click delivered in quick succession,
    // so a fast double tap reaches onClickedView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.textApproveCount = finder.findRequiredViewAsType(source, R.id.text_approve_count, "field 'textApproveCount'", TextView.class);
    target.textContent = finder.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTime = finder.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAvatar = null;
    target.textNickname = null;
    target.imgApprove = null;
    target.textApproveCount = null;
    target.textContent = null;
    target.textTime = null;

    imgApproveView.setOnClickListener(null);
    imgApproveView = null;

    this.target = null;
  }
}
