/*
 * Binds WelcomeActivity's views. It looks up the skip label and the video surface in source,
 * stores them in the activity's fields, and routes skip-label clicks through a debouncing listener
 * to onViewClicked. unbind clears both fields and the click listener; nulling target makes a
 * second unbind throw IllegalStateException.
 */
package cn.brasatra.app.content.startup;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class WelcomeActivityUnbinder<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View skipView;

  public WelcomeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.text_skip, "field 'skipTextView' and method 'onViewClicked'");
    target.skipTextView = finder.castView(view, R.id.text_skip, "field 'skipTextView'", TextView.class);
    // Kept separately so unbind can detach the click listener after the activity's field is
    // cleared.
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mSurfaceView = finder.findRequiredViewAsType(source, R.id.video_surface, "field 'mSurfaceView'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.skipTextView = null;
    target.mSurfaceView = null;

    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
