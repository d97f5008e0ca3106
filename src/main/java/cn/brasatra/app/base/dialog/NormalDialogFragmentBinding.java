/*
 * View binding for NormalDialogFragment. The constructor finds the main text, the confirm and
 * cancel buttons, and the relative_dialog container in source, and writes them into the target's
 * fields. It also sends clicks on the three clickable views to target.onClick. unbind undoes all
 * of this and can run only once. Each description string names the field or method reported when a
 * required view is missing or has the wrong type.
 */
package cn.brasatra.app.base.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class NormalDialogFragmentBinding<T extends NormalDialogFragment> implements Unbinder {
  protected T target;

  private View relativeDialogView;
  private View cancelView;
  private View confirmView;

  public NormalDialogFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // textMain gets no click listener, so only the other three views are kept here for unbinding.
    target.textMain = finder.findRequiredViewAsType(source, R.id.text_main, "field 'textMain'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable has run, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A click on the container goes to the same onClick as the buttons, so the fragment must tell
    // the sources apart from the view it receives.
    view = finder.findRequiredView(source, R.id.relative_dialog, "field 'relativeDialog' and method 'onClick'");
    target.relativeDialog = finder.castView(view, R.id.relative_dialog, "field 'relativeDialog'", RelativeLayout.class);
    relativeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textMain = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.relativeDialog = null;

    // Detaching the listeners drops the views' references to the anonymous classes, which hold the
    // fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    relativeDialogView.setOnClickListener(null);
    relativeDialogView = null;

    target = null;
  }
}
