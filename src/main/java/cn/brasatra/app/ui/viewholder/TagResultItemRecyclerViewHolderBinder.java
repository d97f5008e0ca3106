/*
 * Binds a tag search result row's picture, texts, card and divider to its holder, and gives the
 * root view both a click and a long-click handler. unbind nulls each bound field, removes both
 * listeners from the same root view and clears the holder, after which a second unbind throws.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class TagResultItemRecyclerViewHolderBinder<T extends TagResultItemRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;

  public TagResultItemRecyclerViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgPicture = finder.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textOther = finder.findRequiredViewAsType(source, R.id.text_other, "field 'textOther'", TextView.class);
    // One lookup serves the field and both listeners, which is why unbind clears two listeners on
    // the single clickableView.
    View view = finder.findRequiredView(source, R.id.root_view, "field 'rootView', method 'onClick', and method 'onLongClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the click handler this one is not debounced, and the holder's return value is passed
    // through, so the holder decides whether the long press is consumed and the following click
    // suppressed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.cardRootView = finder.findRequiredViewAsType(source, R.id.card_root_view, "field 'cardRootView'", LinearLayout.class);
    target.viewDividingLine = finder.findRequiredView(source, R.id.view_dividing_line, "field 'viewDividingLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgPicture = null;
    target.textTitle = null;
    target.textOther = null;
    target.rootView = null;
    target.cardRootView = null;
    target.viewDividingLine = null;

    clickableView.setOnClickListener(null);
    // Removing the long-click listener as well keeps the released view from calling back into the
    // holder.
    clickableView.setOnLongClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
