/*
 * Binds the views of an ask-detail list row and releases them again. Four plain fields are filled
 * first. The root view is then found, cast to RelativeLayout and given a debounced click listener
 * that calls target.onClick() without passing the view. unbind nulls all five fields, detaches
 * that listener and clears target, so a repeated call throws.
 */
package cn.brasatra.app.content.home.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class AskDetailRecyclerViewHolderUnbinder<T extends AskDetailRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View boundRootView;

  public AskDetailRecyclerViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The dividing line is stored as a plain View, so it needs no cast to a widget class.
    target.dividingLineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'dividingLineView'");
    target.imgDetailPicture = finder.findRequiredViewAsType(source, R.id.img_detail_picture, "field 'imgDetailPicture'", ImageView.class);
    target.textAskTitle = finder.findRequiredViewAsType(source, R.id.text_ask_title, "field 'textAskTitle'", TextView.class);
    target.textCount = finder.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    // Root lookup comes after the plain fields, and the description names both the field and the
    // onClick binding for the Finder's missing-view error.
    View view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    boundRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check on target rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dividingLineView = null;
    target.imgDetailPicture = null;
    target.textAskTitle = null;
    target.textCount = null;
    target.rootView = null;

    // The listener is removed through the saved reference because target.rootView was nulled just
    // above.
    boundRootView.setOnClickListener(null);
    boundRootView = null;

    this.target = null;
  }
}
