/*
 * Looks up seven views of a LeaveMessageWidget from a source and stores them in the widget's
 * fields: counters, add image, message area, edit box, commit button and success layout. Only the
 * add image and the commit button get click listeners, and both forward to onClickedView, so that
 * method must tell them apart by the view passed in. unbind clears every field and both listeners,
 * and it can run only once.
 */
package cn.brasatra.app.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class LeaveMessageWidgetBinder<T extends LeaveMessageWidget> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.imgAdd so its listener can still be removed in unbind after that field
   * is nulled.
   */
  private View viewImgAdd;

  private View viewBtnCommit;

  public LeaveMessageWidgetBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.textCount = finder.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so a missing view stops binding at this step.
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClickedView'");
    target.imgAdd = finder.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    target.leaveMsgAreaLayout = finder.findRequiredViewAsType(source, R.id.layout_leave_msg_area, "field 'leaveMsgAreaLayout'", RelativeLayout.class);
    target.editInput = finder.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClickedView'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    target.textWordsCount = finder.findRequiredViewAsType(source, R.id.text_words_count, "field 'textWordsCount'", TextView.class);
    target.submitSuccessLayout = finder.findRequiredViewAsType(source, R.id.layout_submit_success, "field 'submitSuccessLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textCount = null;
    target.imgAdd = null;
    target.leaveMsgAreaLayout = null;
    target.editInput = null;
    target.btnCommit = null;
    target.textWordsCount = null;
    target.submitSuccessLayout = null;

    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
