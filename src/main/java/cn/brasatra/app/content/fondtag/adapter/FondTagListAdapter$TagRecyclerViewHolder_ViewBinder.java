/*
 * Gives Butter Knife the binder for a tag category holder: FondTagViewHolderUnbinder's constructor
 * finds the views, and that instance is returned for unbinding later.
 */
package cn.brasatra.app.content.fondtag.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FondTagListAdapter$TagRecyclerViewHolder_ViewBinder implements ViewBinder<FondTagListAdapter.TagRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FondTagListAdapter.TagRecyclerViewHolder target, Object source) {
    return new FondTagViewHolderUnbinder<>(target, finder, source);
  }
}
