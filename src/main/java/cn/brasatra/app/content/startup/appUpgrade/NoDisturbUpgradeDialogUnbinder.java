/*
 * Attaches debouncing click listeners to the dialog's install and ignore texts, both forwarding to
 * the dialog's single onClick, which receives the tapped view to tell them apart. No view is
 * stored on the dialog itself, so unbind() only detaches the two listeners and marks the binding
 * cleared.
 */
package cn.brasatra.app.content.startup.appUpgrade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Wires the install and ignore clicks to onClick; unbind removes both listeners.
 */
public class NoDisturbUpgradeDialogUnbinder<T extends NoDisturbUpgradeDialog> implements Unbinder {
  protected T target;

  private View installView;

  private View ignoreView;

  public NoDisturbUpgradeDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.text_install, "method 'onClick'");
    installView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_ignore, "method 'onClick'");
    ignoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is only checked here: the dialog has no bound fields to null, and a second call
    // throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    installView.setOnClickListener(null);
    installView = null;
    ignoreView.setOnClickListener(null);
    ignoreView = null;

    this.target = null;
  }
}
