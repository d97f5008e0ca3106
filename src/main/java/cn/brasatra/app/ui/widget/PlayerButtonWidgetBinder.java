/*
 * Binds a PlayerButtonWidget's progress image and option text from a source. Clicks on either go
 * to the widget's onViewClicked, which receives the clicked view to tell them apart. unbind clears
 * both fields and removes both listeners, and it throws if called again.
 */
package cn.brasatra.app.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.ProgressImageView;

public class PlayerButtonWidgetBinder<T extends PlayerButtonWidget> implements Unbinder {
  protected T target;

  /**
   * unbind removes the listeners through these references, because target.progressImageView and
   * target.textOpt are nulled first.
   */
  private View viewProgressImage;

  private View viewTextOpt;

  public PlayerButtonWidgetBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.progress_image_View, "field 'progressImageView' and method 'onViewClicked'");
    // castView throws if the view under this id is not a ProgressImageView.
    target.progressImageView = finder.castView(view, R.id.progress_image_View, "field 'progressImageView'", ProgressImageView.class);
    viewProgressImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_opt, "field 'textOpt' and method 'onViewClicked'");
    target.textOpt = finder.castView(view, R.id.text_opt, "field 'textOpt'", TextView.class);
    viewTextOpt = view;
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

    target.progressImageView = null;
    target.textOpt = null;

    viewProgressImage.setOnClickListener(null);
    viewProgressImage = null;
    viewTextOpt.setOnClickListener(null);
    viewTextOpt = null;

    // Dropping target makes any later unbind throw and leaves the binder holding no views.
    this.target = null;
  }
}
