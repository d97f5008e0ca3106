/*
 * WebView that adds its own horizontal ProgressBar as a child view and enables zoom with the
 * built-in controls. The bar uses AbsoluteLayout params at the top. onScrollChanged moves it to
 * the current scroll offset so it stays at the visible top edge while the content scrolls. Callers
 * reach the bar through getProgressbar.
 */
package cn.brasatra.app.base.webview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import cn.brasatra.app.R;

/**
 * 带进度条的WebView
 *
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = createProgressBar(context);
        addView(progressBar);

        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
    }

    public ProgressBar getProgressbar() {
        return progressBar;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        //同步
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // Children of a WebView scroll with its content, so placing the bar at the scroll offset
        // keeps it pinned to the top of the viewport.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public ProgressBar createProgressBar(Context context) {
        ProgressBar pb = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        int height = context.getResources().getDimensionPixelSize(R.dimen.dimen4px);

        // Full width, dimen4px high, starting at x = 0 and y = 0.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0);
        pb.setLayoutParams(lp);
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        pb.setProgressDrawable(drawable);
        return pb;
    }

}
