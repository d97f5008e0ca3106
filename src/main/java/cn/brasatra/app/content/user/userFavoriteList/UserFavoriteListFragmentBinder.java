/*
 * Adds the empty-prompt TextView to the base refresh fragment bindings: the base constructor binds
 * its views first, and unbind runs the base unbind before clearing this field.
 */
package cn.brasatra.app.content.user.userFavoriteList;

import android.widget.TextView;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;

public class UserFavoriteListFragmentBinder<T extends UserFavoriteListFragment> extends BaseRefreshFragmentUnbinder<T> {
  public UserFavoriteListFragmentBinder(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.textEmptyPrompt = finder.findRequiredViewAsType(source, R.id.text_empty_prompt, "field 'textEmptyPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local because it is still needed after super.unbind returns.
    T target = this.target;

    super.unbind();

    // Cleared through the local reference, whatever the base unbind has done to its own target
    // field.
    target.textEmptyPrompt = null;
  }
}
