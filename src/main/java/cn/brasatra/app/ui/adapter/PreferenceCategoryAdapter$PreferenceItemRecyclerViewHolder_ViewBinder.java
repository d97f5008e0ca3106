/*
 * Supplies Butter Knife's view binding for PreferenceCategoryAdapter's item holder: each bind call
 * returns a new CategoryItemUnbinder built from the target holder, finder and source.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreferenceCategoryAdapter$PreferenceItemRecyclerViewHolder_ViewBinder
    implements ViewBinder<PreferenceCategoryAdapter.PreferenceItemRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PreferenceCategoryAdapter.PreferenceItemRecyclerViewHolder target, Object source) {
    return new CategoryItemUnbinder<>(target, finder, source);
  }
}
