/*
 * Binds a TopTitleBarView to its own children. img_back and view_right are fields and click
 * sources that both pass the tapped view to the bar's onClick, and text_title is a plain field.
 * Both clicks reach one method, so onClick has to branch on the view's id. Private references to
 * the two click views let unbind detach their listeners after the fields are nulled.
 */
package cn.brasatra.app.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of TopTitleBarView;
 * unbind() clears them.
 */
public class TopTitleBarView_ViewBinding<T extends TopTitleBarView> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View viewRightView;

  public TopTitleBarView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.view_right, "field 'viewRight' and method 'onClick'");
    // The view is stored without castView, so viewRight takes any View and no type check runs.
    target.viewRight = view;
    viewRightView = view;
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
    // A second unbind throws here, before touching the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.textTitle = null;
    target.viewRight = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    viewRightView.setOnClickListener(null);
    viewRightView = null;

    this.target = null;
  }
}
