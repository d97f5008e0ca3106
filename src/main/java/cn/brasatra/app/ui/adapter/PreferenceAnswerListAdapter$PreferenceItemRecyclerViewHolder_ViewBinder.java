/*
 * Supplies Butter Knife's view binding for PreferenceAnswerListAdapter's item holder: each bind
 * call returns a new AnswerItemUnbinder built from the target holder, finder and source.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreferenceAnswerListAdapter$PreferenceItemRecyclerViewHolder_ViewBinder
    implements ViewBinder<PreferenceAnswerListAdapter.PreferenceItemRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PreferenceAnswerListAdapter.PreferenceItemRecyclerViewHolder target, Object source) {
    return new AnswerItemUnbinder<>(target, finder, source);
  }
}
