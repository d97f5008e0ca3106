/*
 * ButterKnife binder for the tip row holder; bind returns a TipDetailViewHolderUnbinder whose
 * constructor performs all view lookups and whose unbind undoes them.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipAdapter$TipDetailViewHolder_ViewBinder implements ViewBinder<TipAdapter.TipDetailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TipAdapter.TipDetailViewHolder target, Object source) {
    return new TipDetailViewHolderUnbinder<>(target, finder, source);
  }
}
