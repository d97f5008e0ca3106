/*
 * Binds a NormalDialogFragment to its dialog layout. relative_dialog, btn_cancel and btn_confirm
 * are each stored as fields and given a listener that hands the clicked view to the same onClick,
 * while text_main is a plain field. Since all three clicks reach one method, the fragment has to
 * branch on the passed view's id. The binder keeps private references to the three clickable views
 * for unbind.
 */
package cn.brasatra.app.ui.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of NormalDialogFragment;
 * unbind() clears them.
 */
public class NormalDialogFragmentUnbinder<T extends NormalDialogFragment> implements Unbinder {
  protected T target;

  private View relativeDialogView;

  private View btnCancelView;

  private View btnConfirmView;

  public NormalDialogFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single findRequiredView call feeds both the field cast and the listener, so each view is
    // looked up only once.
    view = finder.findRequiredView(source, R.id.relative_dialog, "field 'relativeDialog' and method 'onClick'");
    target.relativeDialog = finder.castView(view, R.id.relative_dialog, "field 'relativeDialog'", RelativeLayout.class);
    relativeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a plain field with no listener; the view only needs to be a TextView.
    target.textMain = finder.findRequiredViewAsType(source, R.id.text_main, "field 'textMain'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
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

    target.relativeDialog = null;
    target.textMain = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Listeners are removed through the private references because the fragment's fields were
    // nulled just above.
    relativeDialogView.setOnClickListener(null);
    relativeDialogView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // Nulling target last makes any later unbind throw.
    this.target = null;
  }
}
