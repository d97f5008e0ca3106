/*
 * Finds the group title, subtitle and more-text views in a source and stores them on a
 * GroupItemRecyclerViewHolder; only the more-text gets a debounced click listener, which passes
 * the clicked view to the holder's onClick. A missing or wrongly typed view makes its lookup
 * throw.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of GroupItemRecyclerViewHolder;
 * unbind() clears them.
 */
public class GroupItemUnbinder<T extends GroupItemRecyclerViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can remove the listener once the holder's field is null.
   */
  private View textGroupMoreView;

  public GroupItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mGroupTitleTextView = finder.findRequiredViewAsType(source, R.id.text_group_title, "field 'mGroupTitleTextView'", TextView.class);
    target.mGroupSubTitleTextView = finder.findRequiredViewAsType(source, R.id.text_group_sub_title, "field 'mGroupSubTitleTextView'", TextView.class);
    // The same lookup serves both the field and the click binding.
    view = finder.findRequiredView(source, R.id.text_group_more, "field 'mGroupMoreTextView' and method 'onClick'");
    target.mGroupMoreTextView = finder.castView(view, R.id.text_group_more, "field 'mGroupMoreTextView'", TextView.class);
    textGroupMoreView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupTitleTextView = null;
    target.mGroupSubTitleTextView = null;
    target.mGroupMoreTextView = null;

    // Detaching the listener releases the view's hold on target.
    textGroupMoreView.setOnClickListener(null);
    textGroupMoreView = null;

    this.target = null;
  }
}
