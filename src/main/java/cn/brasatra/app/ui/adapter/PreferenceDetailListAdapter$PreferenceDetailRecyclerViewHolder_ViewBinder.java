/*
 * Supplies Butter Knife's view binding for PreferenceDetailListAdapter's detail holder: each bind
 * call returns a new DetailItemUnbinder built from the target holder, finder and source.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreferenceDetailListAdapter$PreferenceDetailRecyclerViewHolder_ViewBinder
    implements ViewBinder<PreferenceDetailListAdapter.PreferenceDetailRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PreferenceDetailListAdapter.PreferenceDetailRecyclerViewHolder target, Object source) {
    return new DetailItemUnbinder<>(target, finder, source);
  }
}
