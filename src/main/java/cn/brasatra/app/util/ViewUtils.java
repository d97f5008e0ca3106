/*
 * View helpers for opening links, copying text, showing HTML and setting text size from a
 * dimension resource.
 */
package cn.brasatra.app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import cn.brasatra.app.base.webview.BaseWebViewActivity;

public class ViewUtils {

    /**
     * 打开链接：应用自己能打开的链接（清单中声明的 data）交给对应页面，其余用网页打开
     */
    public static void openLink(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        // Links whose scheme is not http or https are first tried as an in-app intent; an empty
        // link returns before this.
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage limits the intent to this app's own activities.
            intent.setPackage(context.getPackageName());
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        // Reached for http and https links, and for other links no activity in this app can
        // handle.
        BaseWebViewActivity.startWebView(context, null, link);
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the text matters.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 显示 HTML 文字
     */
    public static void setHtmlText(Context context, TextView textView, String html) {
        // Null or empty HTML clears the text instead of being parsed.
        textView.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
    }

    /**
     * 按尺寸资源设置字号
     */
    public static void setTextSizeRes(Context context, TextView textView, int dimenRes) {
        // getDimension already returns pixels, so the size is set in PX to avoid scaling it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
    }
}
