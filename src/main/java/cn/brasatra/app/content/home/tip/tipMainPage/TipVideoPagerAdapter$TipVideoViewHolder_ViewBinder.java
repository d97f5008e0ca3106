/*
 * ButterKnife binder for a video card holder; bind returns a TipVideoViewHolderUnbinder, whose
 * constructor performs the lookups and click wiring.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipVideoPagerAdapter$TipVideoViewHolder_ViewBinder implements ViewBinder<TipVideoPagerAdapter.TipVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TipVideoPagerAdapter.TipVideoViewHolder target, Object source) {
    return new TipVideoViewHolderUnbinder<>(target, finder, source);
  }
}
