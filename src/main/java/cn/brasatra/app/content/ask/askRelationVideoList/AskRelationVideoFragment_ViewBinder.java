/*
 * Entry point the binding framework uses for the fragment; it returns an
 * AskRelationVideoFragmentBinding that binds the base refresh views and the title bar.
 */
package cn.brasatra.app.content.ask.askRelationVideoList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskRelationVideoFragment_ViewBinder implements ViewBinder<AskRelationVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, AskRelationVideoFragment target, Object source) {
    return new AskRelationVideoFragmentBinding<>(target, finder, source);
  }
}
