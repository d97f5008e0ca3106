/*
 * Binder entry point that hands a MultiHandleItemViewHolder and its view source to
 * MultiHandleItemUnbinder, which finds the views and wires the click.
 */
package cn.brasatra.app.base.webview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiHandleAdapter$MultiHandleItemViewHolder_ViewBinder implements ViewBinder<MultiHandleAdapter.MultiHandleItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MultiHandleAdapter.MultiHandleItemViewHolder target,
      Object source) {
    return new MultiHandleItemUnbinder<>(target, finder, source);
  }
}
