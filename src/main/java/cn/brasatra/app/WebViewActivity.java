/*
 * Shows a web page and lets the user share it to Weibo or WeChat with data the page supplies.
 * onCreate reads the url and title from the intent extras, wires the buttons and loads the page.
 * When a page finishes, the client runs the page's androidGetInfo(); the page answers through the
 * object registered as "brasatra", whose share() fills the share fields, starts loading the cover
 * image into shareBitmap and shows or hides the share button. The three share buttons read those
 * fields at click time, so whatever the last share() call stored is what gets sent.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.BitmapUtils;
import cn.brasatra.util.ConfigProvider;
import cn.brasatra.util.Logger;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends Activity {

    private WebView webView;
    /**
     * Share fields are written by ShareJsInterface.share() and stay null until the page calls it.
     */
    private String shareImageUrl;
    private String shareSubtitle;
    private String shareUrl;
    private String shareTitle;
    private String shareEnabled;
    /**
     * Set only when the cover image finishes loading; while it is null the WeChat buttons share
     * without a thumbnail.
     */
    private Bitmap shareBitmap;
    private RelativeLayout shareLayout;
    private ImageButton shareButton;
    private LinearLayout wxTimelineButton;
    private LinearLayout wxFriendsButton;
    private LinearLayout weiboButton;

    private IWeiboShareAPI weiboApi;

    private SinaLogin weiboHelper;

    private ImageView coverImage;

    private ImageButton backButton;

    private View shadowView;

    /**
     * Shown in place of the page whenever the WebViewClient reports a load error.
     */
    private String errorPage = "<html><body><h1>发生错误,请重试</h1></body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        AppInitializer.init(getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        // The extras must carry "url" and "title"; the title goes to the header text view.
        String url = bundle.getString("url");
        final String title = bundle.getString("title");


        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shareLayout = (RelativeLayout) findViewById(R.id.recipe_detail_share_layout);
        coverImage = (ImageView) findViewById(R.id.temp_image);
        shareButton = (ImageButton) findViewById(R.id.right_button);
        wxFriendsButton = (LinearLayout) findViewById(R.id.recipe_share_wx_friends_btn);
        wxTimelineButton = (LinearLayout) findViewById(R.id.recipe_share_wx_myfriends_btn);
        shadowView = findViewById(R.id.recipe_dail_shadow);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLayout.setVisibility(View.VISIBLE);
            }
        });
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
            }
        });

        weiboButton = (LinearLayout) findViewById(R.id.recipe_share_wb_btn);
        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on the first Weibo click and reused on later ones.
                if (weiboApi == null) {
                    weiboApi = SinaLogin.getShareApi(WebViewActivity.this);
                }
                weiboHelper = SinaLogin.getInstance(WebViewActivity.this, ConfigProvider.get(WebViewActivity.this.getApplicationContext()), null);
                // The Weibo text is the title and subtitle joined by one space, with the page link
                // and cached bitmap attached.
                weiboHelper.shareToWeibo(weiboApi, shareTitle + " " + shareSubtitle, shareUrl, shareBitmap);

                shareLayout.setVisibility(View.GONE);
            }
        });

        wxTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WeChatHelper.getApi(getApplicationContext());
                byte[] bitmap = null;
                if (shareBitmap != null) {
                    // The compressed bitmap replaces the cached one, so every further share
                    // compresses the already compressed image again.
                    shareBitmap = BitmapUtils.compress(shareBitmap, 30.0);
                    bitmap = BitmapUtils.toByteArray(shareBitmap);
                    // The panel is hidden only when a bitmap exists; without one the panel stays
                    // open after sharing.
                    shareLayout.setVisibility(View.GONE);
                }
                // This button passes 1 and the friends button passes 0; that is the only
                // difference between the two handlers.
                WeChatHelper.share(1, WebViewActivity.this, api, shareTitle, shareSubtitle, shareUrl, bitmap);
            }
        });

        wxFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WeChatHelper.getApi(getApplicationContext());
                byte[] bitmap = null;
                if (shareBitmap != null) {
                    shareBitmap = BitmapUtils.compress(shareBitmap, 30.0);
                    bitmap = BitmapUtils.toByteArray(shareBitmap);
                    shareLayout.setVisibility(View.GONE);
                }
                WeChatHelper.share(0, WebViewActivity.this, api, shareTitle, shareSubtitle, shareUrl, bitmap);
            }
        });

        webView = (WebView) findViewById(R.id.brasatra_webview);

        // JavaScript is needed both for the injected "brasatra" object and for the javascript:
        // call made in onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        ((TextView) findViewById(R.id.catalog_title_name)).setText(title);
        webView.loadUrl(url);

        // WebView calls @JavascriptInterface methods on its own thread, not the UI thread, so
        // every view change inside share() is posted with runOnUiThread.
        class ShareJsInterface {

            @JavascriptInterface
            public void share(String imageText, String bigImageUrl, String bigImageText, String smallImageUrl, String smallImageText, String shareUrl, String shareTitle, String enable) {
                // Only bigImageUrl, smallImageText, shareUrl and shareTitle are kept; the other
                // text and image arguments are ignored.
                shareImageUrl = bigImageUrl;
                shareSubtitle = smallImageText;
                WebViewActivity.this.shareUrl = shareUrl;
                WebViewActivity.this.shareTitle = shareTitle;
                shareEnabled = enable;
                WebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // The loader shows the image in coverImage and hands the same bitmap back through
                // the listener.
                ImageLoader.getInstance().displayImage(shareImageUrl, coverImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Only success updates the cache; a failed or cancelled load leaves the
                        // previous bitmap in place.
                        shareBitmap = loadedImage;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
                    }
                });
                // Only the exact string "1" enables sharing; any other value, null included, hides
                // the button and closes the panel.
                if ("1".equals(enable)) {
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareButton.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareButton.setVisibility(View.GONE);
                            shareLayout.setVisibility(View.GONE);
                        }
                    });
                }
                Logger.info("aa", enable);
            }
        }

        // Exposed to page scripts as window.brasatra.
        webView.addJavascriptInterface(new ShareJsInterface(), "brasatra");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // A page without the expected functions makes the androidGetInfo() call fail with
                // a ReferenceError; in that case sharing is turned off and the cover background is
                // cleared.
                if (consoleMessage.message().contains("Uncaught ReferenceError")) {
                    shareButton.setVisibility(View.GONE);
                    coverImage.setBackgroundDrawable(null);
                    Logger.debug("pcz", consoleMessage.message());
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with errorPage, whose own onPageFinished then calls
                // androidGetInfo() again.
                view.loadData(errorPage, "text/html", "UTF-8");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Runs after every finished page, so each page in the history can refresh the
                    // share data.
                    webView.loadUrl("javascript:androidGetInfo()");
                    super.onPageFinished(view, url);
                } catch (Throwable t) {
                    t.printStackTrace();
                    // Any failure in the call hides the share button instead of letting the
                    // exception escape the callback.
                    shareButton.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history and only leaves the activity when none is
        // left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Umeng session tracking is opened here and closed in onPause, so the two calls must stay
        // paired.
        MobclickAgent.onResume(getApplicationContext());
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(getApplicationContext());
        super.onPause();
    }

}
