/*
 * Reuses the inherited web view screen but returns null where an operator view would be created.
 */
package cn.brasatra.app.main.home.setting;

import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.features.webview.WebViewFragment;

public class ServerWebFragment extends WebViewFragment {

    @Override
    public View onCreateOperatorView(ViewGroup container) {
        return null;
    }
}
