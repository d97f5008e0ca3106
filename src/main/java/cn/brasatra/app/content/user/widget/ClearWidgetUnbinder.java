/*
 * Binds the views of a ClearWidget, found by resource id in a source, to the widget's fields, and
 * sends clicks on the image and the two text views to its onViewClicked. The constructor looks up
 * each required view, casts it into the target's field and keeps each clickable view in a private
 * field. unbind later nulls the target fields and removes the listeners through those private
 * references. unbind can run only once, because it clears target and a second call throws
 * IllegalStateException.
 */
package cn.brasatra.app.content.user.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class ClearWidgetUnbinder<T extends ClearWidget> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener after target.imgClear has already been
   * nulled.
   */
  private View imgClearClickView;

  private View textClearClickView;

  private View textBackClickView;

  public ClearWidgetUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field and the handler method, so the error raised for a
    // missing img_clear view says which binding failed.
    View imgClearView = finder.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = finder.castView(imgClearView, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearClickView = imgClearView;
    // All three clickable views share the target's single onViewClicked, which has to tell them
    // apart by the view passed in.
    imgClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View textClearView = finder.findRequiredView(source, R.id.text_clear, "field 'textClear' and method 'onViewClicked'");
    target.textClear = finder.castView(textClearView, R.id.text_clear, "field 'textClear'", TextView.class);
    textClearClickView = textClearView;
    textClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View textBackView = finder.findRequiredView(source, R.id.text_back, "field 'textBack' and method 'onViewClicked'");
    target.textBack = finder.castView(textBackView, R.id.text_back, "field 'textBack'", TextView.class);
    textBackClickView = textBackView;
    textBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // actionLayout gets no click handler, so it is found and cast in one call and no view
    // reference is kept for it.
    target.actionLayout = finder.findRequiredViewAsType(source, R.id.layout_action, "field 'actionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a repeated call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClear = null;
    target.textClear = null;
    target.textBack = null;
    target.actionLayout = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // nulled just above.
    imgClearClickView.setOnClickListener(null);
    imgClearClickView = null;
    textClearClickView.setOnClickListener(null);
    textClearClickView = null;
    textBackClickView.setOnClickListener(null);
    textBackClickView = null;

    this.target = null;
  }
}
