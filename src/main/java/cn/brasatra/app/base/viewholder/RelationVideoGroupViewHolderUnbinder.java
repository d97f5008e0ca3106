/*
 * When constructed, assigns textTitle and imgLookAll from the required views and sends clicks on
 * the look-all image to the holder's onClick through a debouncing listener. The clicked view is
 * kept so unbind can detach that listener. unbind then nulls both fields and target, so a second
 * call throws IllegalStateException.
 */
package cn.brasatra.app.base.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class RelationVideoGroupViewHolderUnbinder<T extends RelationVideoGroupViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;

  public RelationVideoGroupViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = finder.findRequiredView(source, R.id.img_look_all, "field 'imgLookAll' and method 'onClick'");
    target.imgLookAll = finder.castView(view, R.id.img_look_all, "field 'imgLookAll'", ImageView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.imgLookAll = null;

    clickableView.setOnClickListener(null);
    clickableView = null;

    target = null;
  }
}
