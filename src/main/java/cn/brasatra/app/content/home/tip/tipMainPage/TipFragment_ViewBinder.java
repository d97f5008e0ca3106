/*
 * ButterKnife binder for TipFragment; bind returns a TipFragmentUnbinder, whose constructor does
 * the lookups and click wiring.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipFragment_ViewBinder implements ViewBinder<TipFragment> {
  @Override
  public Unbinder bind(Finder finder, TipFragment target, Object source) {
    return new TipFragmentUnbinder<>(target, finder, source);
  }
}
