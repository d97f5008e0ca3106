/*
 * Binds a group header's root layout, icon and title, with no click handling. No extra view
 * references are kept, since unbind only nulls the three target fields and then clears target.
 */
package cn.brasatra.app.content.home.discover;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class TipGroupHeaderViewHolderUnbinder<T extends DiscoverAdapter.TipGroupHeaderViewHolder> implements Unbinder {
  protected T target;

  public TipGroupHeaderViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.groupIconImage = finder.findRequiredViewAsType(source, R.id.img_group_icon, "field 'groupIconImage'", ImageView.class);
    target.groupTitleText = finder.findRequiredViewAsType(source, R.id.text_group_title, "field 'groupTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The same already-cleared check as the other unbinders applies here, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.groupIconImage = null;
    target.groupTitleText = null;

    this.target = null;
  }
}
