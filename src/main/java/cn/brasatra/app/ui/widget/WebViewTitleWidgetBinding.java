/*
 * Binds WebViewTitleWidget's close button and title text, and wires the close, go-back and more
 * views to the target's onViewClicked through debouncing listeners. Go-back and more are bound for
 * clicks only, so the binding's own view references are the only way unbind reaches them. unbind
 * clears the two fields and all three listeners, then nulls target so a repeated call throws
 * IllegalStateException.
 */
package cn.brasatra.app.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class WebViewTitleWidgetBinding <T extends WebViewTitleWidget> implements Unbinder {
  protected T target;

  private View viewClose;

  private View viewGoBack;

  private View viewMore;

  public WebViewTitleWidgetBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // No field is set for this view; findRequiredView still fails on a missing view, and the
    // description text only feeds that error message.
    view = finder.findRequiredView(source, R.id.img_go_back, "method 'onViewClicked'");
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClose = null;
    target.textTitle = null;

    // Listeners are removed through the stored views because target.imgClose is already null by
    // here and the other two views never had target fields.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;

    this.target = null;
  }
}
