/*
 * Finds the row root, picture, new-marker text, title, count and divider views in a source, stores
 * them on an AskDetailViewHolder, and routes debounced clicks on the root to the holder's
 * no-argument onClick. Each lookup throws if its view is missing or of the wrong type, and they
 * run in order, so a failure partway leaves the later fields unset.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of AskDetailViewHolder;
 * unbind() clears them.
 */
public class AskDetailViewHolderBinder<T extends AskDetailViewHolder> implements Unbinder {
  protected T target;

  /**
   * Own reference to the root so unbind can remove its listener after target.rootView is nulled.
   */
  private View rootClickView;

  public AskDetailViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the lookup's error message.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imgDetailPicture = finder.findRequiredViewAsType(source, R.id.img_detail_picture, "field 'imgDetailPicture'", ImageView.class);
    target.textNew = finder.findRequiredViewAsType(source, R.id.text_new, "field 'textNew'", TextView.class);
    target.textAskTitle = finder.findRequiredViewAsType(source, R.id.text_ask_title, "field 'textAskTitle'", TextView.class);
    target.textCount = finder.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    target.dividingLineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'dividingLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.imgDetailPicture = null;
    target.textNew = null;
    target.textAskTitle = null;
    target.textCount = null;
    target.dividingLineView = null;

    // The listener captures target; removing it lets the view drop that reference.
    rootClickView.setOnClickListener(null);
    rootClickView = null;

    this.target = null;
  }
}
