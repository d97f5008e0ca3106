/*
 * Title bar for a web page screen, with back, close and more images and a title text. Back can
 * come from the back image or, once setWebView has been called, from the device Back key. It walks
 * the WebView history while it can and otherwise finishes the hosting activity. The close image
 * appears once the user has gone back inside the page. Every back, close and more action is also
 * passed to an optional WebViewTitleWidgetListener.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;

public class WebViewTitleWidget extends RelativeLayout {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Null until setWebView is given one; while it is null, back taps only notify the listener.
     */
    private WebView webView;

    public interface WebViewTitleWidgetListener {
        void onBackClick(View v);
        void onCloseClick(View v);
        void onMoreClick(View v);
    }

    private WebViewTitleWidgetListener listener;

    public WebViewTitleWidget(Context context) {
        this(context, null);
    }

    public WebViewTitleWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewTitleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_web_view_title, this);
        ButterKnife.bind(this);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
        // The key listener reads the field, not this argument, so a later setWebView(null) leaves
        // Back on this WebView only notifying the listener.
        if (webView != null) {
            webView.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean canGoBack = false;
                    // Only the key-up of Back is handled and consumed; its key-down and all other
                    // keys return false and pass on to the WebView's normal handling.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (WebViewTitleWidget.this.webView != null) {
                            if (WebViewTitleWidget.this.webView.canGoBack()) {
                                if (imgClose.getVisibility() == GONE) {
                                    imgClose.setVisibility(VISIBLE);
                                }
                                WebViewTitleWidget.this.webView.goBack();
                            } else {
                                // With no history left, the close image is hidden and the context
                                // is finished, which needs the widget to live in a
                                // FragmentActivity, or else the cast throws ClassCastException.
                                imgClose.setVisibility(GONE);
                                ((FragmentActivity) getContext()).finish();
                            }
                        }

                        // The listener is told after the navigation or finish has started, in both
                        // branches.
                        if (listener != null) {
                            listener.onBackClick(v);
                        }
                        canGoBack = true;
                    }

                    return canGoBack;
                }
            });
        }

    }

    public void setWebViewTitleWidgetListener(WebViewTitleWidgetListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String text) {
        textTitle.setText(text);
    }

    @OnClick({R.id.img_go_back, R.id.img_close, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same history-or-finish logic as the Back key handler in setWebView; keep the two in
            // step when changing either.
            case R.id.img_go_back:
                if (webView != null) {
                    if (webView.canGoBack()) {
                        if (imgClose.getVisibility() == GONE) {
                            imgClose.setVisibility(VISIBLE);
                        }
                        webView.goBack();
                    } else {
                        imgClose.setVisibility(GONE);
                        ((FragmentActivity) getContext()).finish();
                    }
                }

                if (listener != null) {
                    listener.onBackClick(view);
                }
                break;
            // Close and more only notify the listener; closing the page is left to it.
            case R.id.img_close:
                if (listener != null) {
                    listener.onCloseClick(view);
                }
                break;
            case R.id.img_more:
                if (listener != null) {
                    listener.onMoreClick(view);
                }
                break;
        }
    }
}
