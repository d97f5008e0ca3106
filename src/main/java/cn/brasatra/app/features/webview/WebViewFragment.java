/*
 * Builds its layout in code as a vertical LinearLayout: a WebView takes the free height and the
 * view from onCreateOperatorView sits below it. The page loads from the url argument while the
 * view is being created. Subclasses can override onCreateOperatorView to replace the default
 * refresh button, or return null to show no bar.
 */
package cn.brasatra.app.features.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brasatra.uikit.fragment.BaseFragment;

/**
 * 网页：打开参数 "url" 的页面，页面下方是 onCreateOperatorView 给出的操作栏（默认是刷新按钮）
 */
public class WebViewFragment extends BaseFragment {

    public static final String EXTRA_URL = "url";

    /**
     * Protected so subclasses and their operator views can drive the same WebView. It is set
     * before onCreateOperatorView runs.
     */
    protected WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(getContext());
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing the URL to another app.
        webView.setWebViewClient(new WebViewClient());
        // A height of 0 with weight 1 makes the WebView fill whatever height the operator bar
        // leaves free.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The WebView is already assigned at this point, so an override can reference webView in
        // its listeners.
        View operatorView = onCreateOperatorView(root);
        if (operatorView != null) {
            root.addView(operatorView);
        }
        // Arguments must be set with EXTRA_URL before the view is created; getArguments()
        // returning null would throw here.
        webView.loadUrl(getArguments().getString(EXTRA_URL));
        return root;
    }

    public View onCreateOperatorView(ViewGroup container) {
        Button refreshButton = new Button(container.getContext());
        refreshButton.setText("刷新");
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the page currently shown, which may differ from the starting url after
                // the user follows links.
                webView.reload();
            }
        });
        return refreshButton;
    }
}
