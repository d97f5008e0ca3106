/*
 * Shows a page's loading progress on a supplied ProgressBar. It hides the bar at 100, and for any
 * lower value makes it visible again and sets the value. It does nothing until a bar has been set.
 */
package cn.brasatra.app.base.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 *
 * web网页打开的进度条控制
 *
 */
public class ProgressChromeClient extends WebChromeClient {

    private ProgressBar progressBar;

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    }
}
