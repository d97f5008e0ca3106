/*
 * Lazily created singleton holding a fixed, ordered list of five popup actions: three share
 * targets, open in browser, and copy link. Each action carries a TYPE_ constant that
 * BaseWebViewActivity.onSkip branches on. getHandleItems returns the list itself, so any caller's
 * changes are seen by every later popup.
 */
package cn.brasatra.app.base.webview;

import cn.brasatra.app.R;

import java.util.ArrayList;

public class WebViewHandleManager {
    private static WebViewHandleManager instance;

    private ArrayList<WebViewHandleItem> handleItems;
    /**
     * The order of the list, not these numbers, sets the display order in the popup.
     */
    public static final int TYPE_QQ = 1;
    public static final int TYPE_WEIXIN = 2;
    public static final int TYPE_WEIBO = 3;
    public static final int TYPE_BROWSER = 4;
    public static final int TYPE_COPY_LINK = 5;

    private WebViewHandleManager() {
        handleItems = new ArrayList<>();
        handleItems.add(new WebViewHandleItem(R.drawable.webview_qq, TYPE_QQ, "分享至QQ"));
        handleItems.add(new WebViewHandleItem(R.drawable.webview_wx, TYPE_WEIXIN, "分享至微信"));
        handleItems.add(new WebViewHandleItem(R.drawable.webview_sina, TYPE_WEIBO, "分享至微博"));
        handleItems.add(new WebViewHandleItem(R.drawable.webview_chrome, TYPE_BROWSER, "浏览器打开"));
        handleItems.add(new WebViewHandleItem(R.drawable.webview_copy_link, TYPE_COPY_LINK, "复制连接"));
    }

    public static WebViewHandleManager getInstance() {
        if (instance == null) {
            instance = new WebViewHandleManager();
        }
        return instance;
    }

    public ArrayList<WebViewHandleItem> getHandleItems() {
        return handleItems;
    }
}
