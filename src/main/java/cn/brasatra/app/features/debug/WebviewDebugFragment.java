/*
 * Reuses the web view screen for debugging and reports its own runtime class as the fragment
 * class.
 */
package cn.brasatra.app.features.debug;

import cn.brasatra.app.features.webview.WebViewFragment;

import com.brasatra.uikit.fragment.BaseFragment;

public class WebviewDebugFragment extends WebViewFragment implements FragmentClassProvider {
    @Override
    public final Class<? extends BaseFragment> getFragmentClass() {
        // Uses the runtime class, so a subclass reports itself rather than this class.
        return (Class<? extends BaseFragment>) getClass();
    }
}
