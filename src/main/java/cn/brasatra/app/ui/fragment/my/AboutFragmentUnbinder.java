/*
 * Connects AboutFragment's three rows to its onClick and later disconnects them. The constructor
 * looks up each required view, keeps a reference to it and sets a debouncing listener that
 * forwards to target.onClick. unbind clears the listeners and references, then drops the target.
 */
package cn.brasatra.app.ui.fragment.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class AboutFragmentUnbinder<T extends AboutFragment> implements Unbinder {
  protected T target;

  private View itemCurrentVersionView;

  private View itemBusinessCooperationView;

  private View itemGoodCommentView;

  public AboutFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent from source; the string describes this binding in that
    // failure.
    view = finder.findRequiredView(source, R.id.item_current_version, "method 'onClick'");
    itemCurrentVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_business_cooperation, "method 'onClick'");
    itemBusinessCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_good_comment, "method 'onClick'");
    itemGoodCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  public void unbind() {
    // A second unbind call throws, because target is null after the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    itemCurrentVersionView.setOnClickListener(null);
    itemCurrentVersionView = null;

    itemBusinessCooperationView.setOnClickListener(null);
    itemBusinessCooperationView = null;

    itemGoodCommentView.setOnClickListener(null);
    itemGoodCommentView = null;


    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
