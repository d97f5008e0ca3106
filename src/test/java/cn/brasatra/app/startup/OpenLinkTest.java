/*
 * Checks ViewUtils.openLink for app-scheme links and plain web links, with each started intent
 * taken from the source activity's shadow. App links are checked by resolving the intent against
 * the manifest. Web links are checked by the intent's explicit component. The web screen is then
 * built from the captured intent, and the URL it loads and the title it shows are checked.
 * clickHandle opens the title bar's "more" popup and clicks a handle by its title, which drives
 * the share, browser and copy checks.
 */
package cn.brasatra.app.startup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.base.webview.BaseWebViewActivity;
import cn.brasatra.app.util.ViewUtils;

/** A link opens through ViewUtils.openLink. */
@RunWith(RobolectricTestRunner.class)
public class OpenLinkTest {

    /** A new install: the reset also turns ButterKnife's click debouncing back on, which a finished test may have left off. */
    @Before
    public void newInstall() {
        TestServer.reset();
    }

    /** An app link opens the screen whose manifest entry takes it, here the web page route brasatra://web/h5. */
    @Test
    public void anAppLinkOpensTheScreenOfItsManifestEntry() {
        // TestServer.start gives the base URL that the page path is appended to.
        String page = TestServer.start() + "/page/video?id=1";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Uri.encode keeps the page's own "?" and "=" inside the link parameter instead of
        // splitting the outer query. The percent-encoded title comes back decoded at 376.
        ViewUtils.openLink(from, "brasatra://web/h5?title=%E7%BA%A2%E7%83%A7%E8%82%89&link=" + android.net.Uri.encode(page));
        Intent started = shadowOf(from).getNextStartedActivity();
        // The intent is resolved through the package manager, because an app link is matched by
        // its manifest entry rather than by a set component.
        assertEquals(BaseWebViewActivity.class.getName(), from.getPackageManager().resolveActivity(started, 0).activityInfo.name);

        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, started).setup().get();
        // Running 600 ms of main-looper time lets the page's delayed work run before the loaded
        // URL is read.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The WebView shadow records the last URL passed to it for loading.
        assertEquals(page, shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("红烧肉", ((TextView) web.findViewById(R.id.web_view_title).findViewById(R.id.text_title)).getText().toString());

        ViewUtils.openLink(from, "brasatra://topic?id=2");
        started = shadowOf(from).getNextStartedActivity();
        assertEquals("cn.brasatra.app.content.home.HomeManageActivity", from.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // The topic id stays in the intent's data URI, and the topic screen reads it as a query
        // parameter.
        assertEquals("2", started.getData().getQueryParameter("id"));
    }

    /** A web link opens the web page, whose "more" sheet shares, opens the browser and copies the link. */
    @Test
    public void aWebLinkOpensTheWebPageWithShareBrowserAndCopy() {
        String page = TestServer.start() + "/page/topic?id=2";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ViewUtils.openLink(from, page);
        Intent started = shadowOf(from).getNextStartedActivity();
        // A web link gets an explicit component, so no resolving is needed.
        assertEquals(BaseWebViewActivity.class.getName(), started.getComponent().getClassName());

        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(page, shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        clickHandle(web, "分享至微信");
        // The share handle ends in the cancel toast in this environment.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        clickHandle(web, "浏览器打开");
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser handle starts ACTION_VIEW with the page URL unchanged.
        assertEquals(page, browser.getDataString());
        clickHandle(web, "复制连接");
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy handle puts the page URL as the first item of the primary clip.
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the "more" sheet from the title bar and clicks the handle with this title. */
    private static void clickHandle(BaseWebViewActivity web, String title) {
        web.findViewById(R.id.img_more).performClick();
        // Idling lets the click show the popup before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView handles = popup.getContentView().findViewById(R.id.recycler_handles);
        // The popup's list is measured and laid out by hand at 1080×400, so its rows exist before
        // the loop reads them. getChildCount counts only laid-out rows.
        handles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        handles.layout(0, 0, 1080, 400);
        View item = null;
        // The loop keeps the last row whose title matches. If none matches, item stays null and
        // performClick throws.
        for (int i = 0; i < handles.getChildCount(); i++) {
            View child = handles.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.text_title)).getText().toString())) {
                item = child;
            }
        }
        item.performClick();
        // Idling runs the handle's posted work before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
