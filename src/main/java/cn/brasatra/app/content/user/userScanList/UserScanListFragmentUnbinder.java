/*
 * Extends the base refresh fragment binding with the empty prompt text view, and clears it again
 * on unbind.
 */
package cn.brasatra.app.content.user.userScanList;

import android.widget.TextView;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;

public class UserScanListFragmentUnbinder<T extends UserScanListFragment> extends BaseRefreshFragmentUnbinder<T> {
    public UserScanListFragmentUnbinder(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.textEmptyPrompt = finder.findRequiredViewAsType(source, R.id.text_empty_prompt, "field 'textEmptyPrompt'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the target reachable so its field can be cleared after the base
        // unbind runs.
        T target = this.target;
        super.unbind();

        target.textEmptyPrompt = null;
    }
}
