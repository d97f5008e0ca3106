/*
 * Hosts a web page in a ProgressWebView under a title bar, with a bottom popup of share and link
 * actions. The link and title come either from a data URI whose path is /h5, where the link is
 * kept only for http or https, or from the EXTRA_LINK and EXTRA_TITLE extras that startWebView
 * fills. loadLink posts the URL to messageHandler after 500 ms, and the WebViewClient from
 * initWebView reports page events through the same handler. Load errors show the network-error
 * view, and onRetry runs initWebView again. The more button opens WebViewMultiHandlePopupWindow,
 * whose item clicks come back to onSkip with the chosen WebViewHandleItem as the view's tag.
 */
package cn.brasatra.app.base.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.ui.bean.SocialShareBean;
import cn.brasatra.app.ui.widget.WebViewTitleWidget;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.NetworkUtil;
import cn.brasatra.app.util.ShareUtil;
import cn.brasatra.app.util.ToastUtil;
import cn.brasatra.app.util.ViewUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * web视图Activity
 *
 */

public class BaseWebViewActivity extends BaseActivity implements SkipListener {


    /**
     * 页面链接
     */
    public static final String EXTRA_LINK = "link";
    /**
     * 页面标题
     */
    public static final String EXTRA_TITLE = "title";
    /**
     * Message codes handled by messageHandler. Started and finished are posted by the
     * WebViewClient but do nothing; network-unavailable and load-error both show the network-error
     * view.
     */
    private static final int MSG_PAGE_STARTED = 1000;
    private static final int MSG_PAGE_FINISHED = 1001;
    private static final int MSG_NETWORK_UNAVAILABLE = 1002;
    private static final int MSG_LOAD_ERROR = 1003;
    private static final int MSG_LOAD_LINK = 1004;
    private static final String TAG = LogUtil.tagFor(BaseWebViewActivity.class);
    /**
     * Current link and title, used both for loading and as the content passed to the share actions
     * in onSkip. The title is replaced by the page title only while it is empty.
     */
    String shareLink;
    String shareTitle;
    /**
     * Bundle passed to onCreate, kept so onRetry can hand it back to initWebView. When non-null,
     * the WebView restores from it instead of loading shareLink.
     */
    Bundle savedState;
    /**
     * Extra HTTP headers sent with each loadUrl; onCreate creates the map empty.
     */
    Map<String, String> headers;
    private WebViewTitleWidget titleWidget;
    private ProgressWebView webView;
    private ProgressChromeClient chromeClient;
    /**
     * Created on the first more click and reused after that. onSkip dismisses it, so onSkip
     * assumes it already exists.
     */
    private WebViewMultiHandlePopupWindow handlePopup;
    /**
     * Built during construction on the thread that creates the activity, so the WebView calls
     * below run on that thread even when a WebView callback posts the message.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            //子线程是否有打断请求
            if (!Thread.currentThread().isInterrupted()) {
                // Any exception in the cases is caught and printed, so a bad message is dropped
                // instead of crashing the activity. One example is a null link reaching
                // startsWith.
                try {
                    String link;
                    switch (msg.what) {
                        case MSG_PAGE_STARTED:
                            //开始加载页面
                            break;
                        case MSG_PAGE_FINISHED:
                            //完成加载页面
                            break;
                        case MSG_NETWORK_UNAVAILABLE:
                            showNetException(BaseWebViewActivity.this);
                            break;
                        case MSG_LOAD_ERROR:
                            showNetException(BaseWebViewActivity.this);
                            break;
                        case MSG_LOAD_LINK:
                            // The URL travels in the message's Bundle under the key "link", where
                            // loadLink puts it.
                            link = msg.getData().getString("link");

                            if (link.startsWith("sharecontent://") || link.startsWith("shareContent://")) {

                                int plat_form;

                                if (link.indexOf("//") != -1) {
                                    plat_form = link.indexOf("//");
                                } else {
                                    // Not reached for these prefixes, since both contain "//".
                                    // With length() + 2, substring would be out of range and the
                                    // exception would land in the catch.
                                    plat_form = link.length();
                                }

                                plat_form = plat_form + 2;
                                link = link.substring(plat_form);
                                break;

                            } else if (link.startsWith("hfmall://")) {
                                link = link.replace("hfmall://", "");
                                break;

                            } else if (link.endsWith(".apk")) {
                                //地址为下载文件时
                                webView.stopLoading();
                                // A link ending in .apk goes to whatever app handles ACTION_VIEW
                                // for it, and the method returns before loadUrl.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                startActivity(i);
                                return;
                            }

                            // Only links that matched none of the prefixes or the .apk suffix
                            // above reach this point.
                            if (webView != null) {
                                webView.loadUrl(link, headers);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 启动WebView页面
     */
    public static void startWebView(Context context, String title, String link) {
        // The title is always set, but the link extra only when it is non-empty. With no network,
        // the activity is not started and a toast appears instead.
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        if (NetworkUtil.isNetworkAvailable(context)) {

            if (!TextUtils.isEmpty(link)) {
                intent.putExtra(EXTRA_LINK, link);
            }
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "网络异常!!!");
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Kept for onRetry, which passes this same bundle back to initWebView.
        this.savedState = savedState;

        setContentView(R.layout.activity_base_web_view);

        headers = new HashMap<>();

        Uri dataUri = getIntent().getData();

        // A data URI takes precedence over the extras. When its path is not /h5, neither shareLink
        // nor shareTitle is set.
        if (dataUri != null) {
            String path = dataUri.getPath();
            if (path.equals("/h5")) {
                String link = dataUri.getQueryParameter("link");
                String scheme = link == null ? null : Uri.parse(link).getScheme();
                // Only http and https links are accepted into shareLink. Any other scheme, or a
                // missing link parameter, leaves it null, and then nothing is loaded.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    shareLink = link;
                }
                shareTitle = dataUri.getQueryParameter("title");
            }
        } else {
            shareTitle = getIntent().getStringExtra(EXTRA_TITLE);
            shareLink = getIntent().getStringExtra(EXTRA_LINK);
        }

        webView = (ProgressWebView) findViewById(R.id.webView);
        chromeClient = new ProgressChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The superclass receives shareTitle rather than the page's own title. The page
                // title is used only when no title was supplied, and after that it stays for later
                // pages because shareTitle is no longer empty.
                super.onReceivedTitle(view, shareTitle);
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = title;
                    titleWidget.setTitleText(shareTitle);
                }
            }
        };
        // The client drives the progress bar that ProgressWebView created and added as its own
        // child view.
        chromeClient.setProgressBar(webView.getProgressbar());
        webView.setWebChromeClient(chromeClient);

        titleWidget = (WebViewTitleWidget) findViewById(R.id.web_view_title);
        // May be null or empty here; onReceivedTitle fills it in later in that case.
        titleWidget.setTitleText(shareTitle);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Exposes openWirelessSettings to page scripts as window.android.openWirelessSettings().
        webView.addJavascriptInterface(new WirelessSettingsBridge(), "android");
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Must follow the WebView and settings setup above, because with a saved bundle it
        // restores the page immediately.
        initWebView(savedState);

        titleWidget.setWebView(webView);
        titleWidget.setWebViewTitleWidgetListener(new WebViewTitleWidget.WebViewTitleWidgetListener() {
            // Back clicks do nothing in this listener.
            @Override
            public void onBackClick(View v) {
            }

            @Override
            public void onCloseClick(View v) {
                finish();
            }

            @Override
            public void onMoreClick(View v) {
                if (handlePopup == null) {
                    // The activity serves as both the context and the ViewHolderListener, so item
                    // clicks come back to onSkip.
                    handlePopup = new WebViewMultiHandlePopupWindow(BaseWebViewActivity.this, BaseWebViewActivity.this);
                }
                handlePopup.showAtBottom(webView);
            }
        });
    }

    /**
     * Installs a WebViewClient that forwards page start, finish and errors to messageHandler. It
     * then either restores from savedState or loads shareLink. onRetry calls it again, and each
     * call replaces the previous client.
     */
    public void initWebView(Bundle savedState) {
        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                messageHandler.sendEmptyMessage(MSG_PAGE_STARTED);
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                messageHandler.sendEmptyMessage(MSG_PAGE_FINISHED);
                super.onPageFinished(view, url);
            }

            // After the error code, description and failing URL are logged, MSG_LOAD_ERROR brings
            // up the network-error view.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.error(TAG, "ErrorCode:" + errorCode);
                LogUtil.error(TAG, "description:" + description);
                LogUtil.error(TAG, "failingUrl:" + failingUrl);
                messageHandler.sendEmptyMessage(MSG_LOAD_ERROR);
            }
        });

        // With a saved bundle, the WebView restores its saved state and shareLink is not loaded
        // again.
        if (savedState != null) {
            webView.restoreState(savedState);
        } else {
            loadLink(shareLink);
        }
    }

    /**
     * 加载链接
     */
    public void loadLink(String link) {
        // Network availability is checked now, not when the message runs, and both outcomes are
        // delayed by 500 ms.
        if (NetworkUtil.isNetworkAvailable(BaseWebViewActivity.this)) {
            Message msg = new Message();
            msg.what = MSG_LOAD_LINK;
            Bundle bundle = new Bundle();
            bundle.putString("link", link);
            msg.setData(bundle);
            messageHandler.sendMessageDelayed(msg, 500);
        } else {
            messageHandler.sendEmptyMessageDelayed(MSG_NETWORK_UNAVAILABLE, 500);
        }
    }

    @Override
    public void onSkip(View view) {
        // The tag is the WebViewHandleItem that MultiHandleItemViewHolder.bindItem stored on the
        // clicked root view.
        WebViewHandleItem item = (WebViewHandleItem) view.getTag();
        SocialShareBean socialShareBean = new SocialShareBean();
        socialShareBean.shareTitle = shareTitle;
        socialShareBean.shareUrl = shareLink;

        // The three share types differ only in the SHARE_MEDIA platform set on the bean; each one
        // shares shareTitle and shareLink.
        if (item.type == WebViewHandleManager.TYPE_QQ) {
            socialShareBean.platForm = SHARE_MEDIA.QQ;
            ShareUtil.buildShareAction(this, socialShareBean).share();
        } else if (item.type == WebViewHandleManager.TYPE_WEIXIN) {
            socialShareBean.platForm = SHARE_MEDIA.WEIXIN;
            ShareUtil.buildShareAction(this, socialShareBean).share();

        } else if (item.type == WebViewHandleManager.TYPE_WEIBO) {
            socialShareBean.platForm = SHARE_MEDIA.SINA;
            ShareUtil.buildShareAction(this, socialShareBean).share();


        } else if (item.type == WebViewHandleManager.TYPE_BROWSER) {
            Intent webIntent = new Intent();
            webIntent.setAction(Intent.ACTION_VIEW);
            // Opens shareLink in whatever app handles ACTION_VIEW for its URI.
            Uri webUri = Uri.parse(shareLink);
            webIntent.setData(webUri);
            startActivity(webIntent);

        } else if (item.type == WebViewHandleManager.TYPE_COPY_LINK) {
            ViewUtils.copyText(BaseWebViewActivity.this, shareLink);
        }

        // The popup closes after every item click, including a type that matches none of the
        // branches.
        handlePopup.dismiss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the WebView state lets onCreate restore the page through initWebView instead of
        // reloading shareLink.
        webView.saveState(outState);
    }

    @Override
    public void onRetry() {
        // Retry hides the error view and repeats the initial path with the original bundle. After
        // a restore, a retry therefore restores again rather than loading shareLink.
        hideNetException();
        initWebView(savedState);
    }

    public class WirelessSettingsBridge {
        @JavascriptInterface
        public void openWirelessSettings() {
            Intent intent;
            // API 11 and above use the public settings action; older releases address the settings
            // activity by its class name.
            if (Build.VERSION.SDK_INT > 10) {
                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            } else {
                intent = new Intent();
                intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed messages are dropped first so that none of them touches the destroyed
        // WebView. Child views, including the progress bar, are removed before destroy.
        messageHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }
}
