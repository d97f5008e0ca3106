/*
 * One popup action: an icon resource, a label, and a type that matches a WebViewHandleManager
 * TYPE_ constant.
 */
package cn.brasatra.app.base.webview;

public class WebViewHandleItem {

    public int iconRes;
    public String title;
    public int type;

    public WebViewHandleItem() {

    }

    public WebViewHandleItem(int iconRes, int type, String title) {
        this.iconRes = iconRes;
        this.type = type;
        this.title = title;
    }
}
