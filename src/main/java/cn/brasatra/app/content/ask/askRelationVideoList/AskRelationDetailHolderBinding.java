/*
 * Wires one related-item row to its holder: the constructor finds the root, picture, title and
 * info views in the source and stores them on the holder, and unbind later clears them. Taps on
 * the root reach the holder's onClick through a debouncing listener.
 */
package cn.brasatra.app.content.ask.askRelationVideoList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class AskRelationDetailHolderBinding<T extends AskRelationVideoAdapter.AskRelationDetailRecyclerViewHolder> implements Unbinder {
  protected T holder;

  private View clickTargetView;

  public AskRelationDetailHolderBinding(final T holder, Finder finder, Object source) {
    this.holder = holder;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    holder.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    clickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        holder.onClick(clicked);
      }
    });
    holder.pictureImageView = finder.findRequiredViewAsType(source, R.id.img_relation_picture, "field 'pictureImageView'", ImageView.class);
    holder.titleTextView = finder.findRequiredViewAsType(source, R.id.text_relation_title, "field 'titleTextView'", TextView.class);
    holder.infoTextView = finder.findRequiredViewAsType(source, R.id.text_relation_info, "field 'infoTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // A second unbind call fails here, because the holder reference is cleared at the end of the
    // first.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.rootView = null;
    holder.pictureImageView = null;
    holder.titleTextView = null;
    holder.infoTextView = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;

    this.holder = null;
  }
}
