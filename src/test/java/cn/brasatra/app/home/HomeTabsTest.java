/*
 * Drives the first three home tabs of MainActivity and the topic screen under Robolectric, with
 * TestServer reset before each test. Each test builds MainActivity and finds a tab's fragment by
 * its label from bottom_tab_menu_text. It takes the RecyclerView out of the tab's pull-to-refresh
 * view and reads rows through cardAt, which scrolls a position into view first. Clicks are checked
 * through the intents the activity shadow records, and server-side effects through TestServer.held
 * after a waitFor. Asynchronous results are awaited with waitFor conditions, except where a test
 * advances the main looper by a set time.
 */
package cn.brasatra.app.home;

import static cn.brasatra.app.Screens.click;
import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.signIn;
import static cn.brasatra.app.Screens.text;
import static cn.brasatra.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.content.home.HomeManageActivity;
import cn.brasatra.app.content.startup.MainActivity;
import cn.brasatra.app.db.FirstLookingDao;

/**
 * The home tabs as MainActivity hosts them, and the topic page, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTabsTest {

    /**
     * Checked against the started intent's component class name as a string, in the recommend and
     * tips tests.
     */
    private static final String VIDEO = "cn.brasatra.app.content.video.VideoManageActivity";
    /**
     * The web screen's class name, expected from both the banner page and the discover ad.
     */
    private static final String WEB = "cn.brasatra.app.base.webview.BaseWebViewActivity";

    @Before
    public void setUp() {
        // Runs before each test, so every test builds its screens after a reset.
        TestServer.reset();
    }

    /** Banner and cards, load more, refresh, the cached first page, a card and the search bar. */
    @Test
    public void recommendTabShowsCardsPagesRefreshesAndOpensVideoAndSearch() {
        FragmentActivity main = startMain();
        View tab = tab(main, 0).getView();
        RecyclerView list = list(tab);
        // banner, 10 cards (rim 12 down to 3), loading footer
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 12);
        // Position 1 is the first card, because position 0 holds the banner.
        assertEquals("双皮奶", text(cardAt(list, 1), R.id.text_title));
        // The banner view wraps its ViewPager as its first child, so the pager is reached through
        // getChildAt(0).
        ViewPager banner = (ViewPager) ((ViewGroup) cardAt(list, 0).findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // Tapping the first banner page starts the web screen, which is checked on the next line.
        click(banner.getChildAt(0));
        assertEquals(WEB, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The first page's JSON is stored in FirstLookingDao under the recommend key, and the
        // check looks for a title inside that stored text.
        assertTrue(FirstLookingDao.getInstance().findById("/firstLooking/recommend").jsonStr.contains("宫保鸡丁"));

        // Scrolling to position 11, the footer after the banner and 10 cards, loads the next page.
        // The count going from 12 to 14 means that page added 2 cards.
        list.scrollToPosition(11);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 14);
        // Position 12 is the second added card: 11 holds the first one and the footer has moved to
        // 13.
        assertEquals("红烧肉", text(cardAt(list, 12), R.id.text_title));

        ((SwipeRefreshLayout.OnRefreshListener) tab(main, 0)).onRefresh();
        // The refresh is called on the tab fragment directly, as a swipe would call it. With
        // nothing new, the result is seen in the guide text rather than in the list.
        waitFor("the refresh", () -> "暂时没有新的推荐".equals(text(tab, R.id.text_guide)));

        // The card at 12 opens the video screen with its own id and the detail page type.
        click(cardAt(list, 12));
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VIDEO, video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra("videoId"));
        assertEquals("videoDetail", video.getStringExtra("pageType"));

        // The floating search bar on the recommend tab starts the search screen.
        click(tab.findViewById(R.id.search_float_bar));
        assertEquals("cn.brasatra.app.content.search.SearchManageActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the end of the list, then another tab before the no-more-data prompt's 5 s are up
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The toast shows that the last scroll reached the end with no more data.
        waitFor("the end of the list", () -> "抱歉！已无更多数据。".equals(ShadowToast.getTextOfLatestToast()));
        // Another tab is selected while the prompt's delay is still pending.
        selectTab(main, 1);
        // Running 6 s of main-looper time lets the delayed prompt work run after the tab change.
        // The test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
    }

    /** From a card, favourite (login first, then the one-time tip) and an expression. */
    @Test
    public void cardFavouritesAfterLoginShowsTheTipOnceAndSendsExpressions() {
        FragmentActivity main = startMain();
        RecyclerView list = list(tab(main, 0).getView());
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 12);
        View card = cardAt(list, 1);
        // Signed out, the favourite icon starts the login screen instead of sending anything.
        click(card.findViewById(R.id.img_favorite));
        assertEquals("cn.brasatra.app.content.user.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Signs in so the same card's favourite click reaches the server.
        signIn("13800000001", "123456");
        click(card.findViewById(R.id.img_favorite));
        // Card 1 is video 12, per the rim numbering in the first test, so the held favourite must
        // have type video and cid 12.
        waitFor("the favourite", () -> TestServer.held("favourites", "13800000001").stream().anyMatch(f -> "video".equals(f.get("type")) && "12".equals(f.get("cid"))));
        // The next click on the same icon shows the tip dialog under NormalDialogFragment.TAG.
        click(card.findViewById(R.id.img_favorite));
        DialogFragment tip = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(NormalDialogFragment.TAG);
        assertTrue(tip.getDialog().isShowing());
        tip.dismiss();
        // Idling lets the dismiss remove the fragment before the absence check.
        idle();
        click(card.findViewById(R.id.img_favorite));
        // After one showing, a further click brings no tip.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(NormalDialogFragment.TAG));

        click(card.findViewById(R.id.img_express_worship));
        // The worship expression on video 12 is held with emoji "2".
        waitFor("the expression", () -> TestServer.held("reactions", "13800000001").stream().anyMatch(r -> "12".equals(r.get("video")) && "2".equals(r.get("emoji"))));
    }

    /** Tips with their video pagers; a title opens the tip's video list, a page the video. */
    @Test
    public void tipsTabShowsTipsAndOpensListAndVideo() {
        FragmentActivity main = startMain();
        // FragmentTabHost adds a tab's fragment only when that tab is selected, so tab(main, 1)
        // would find nothing before this.
        selectTab(main, 1);
        RecyclerView list = list(tab(main, 1).getView());
        // Three tip rows are expected from the server data.
        waitFor("the tips", () -> list.getAdapter().getItemCount() == 3);
        View row = cardAt(list, 0);
        assertEquals("家常菜入门", text(row, R.id.text_title));
        // The first page of the row's own video pager, which is a separate list from the outer
        // RecyclerView.
        View page = ((ViewPager) row.findViewById(R.id.pager_tip_video)).getChildAt(0);
        assertEquals("红烧肉", text(page, R.id.text_title));

        // The tip title opens the video screen as a list, keyed by categoryId rather than videoId.
        click(row.findViewById(R.id.text_title));
        Intent videos = shadowOf(main).getNextStartedActivity();
        assertEquals(VIDEO, videos.getComponent().getClassName());
        assertEquals("1", videos.getStringExtra("categoryId"));
        assertEquals("videoList", videos.getStringExtra("pageType"));
        // A pager page opens that page's video; 红烧肉 carries videoId 1 here, as in the recommend
        // tab.
        click(page);
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("videoId"));
    }

    /** Discover groups; an ad tap reports state 0 and opens its link, "not interested" reports 1 and removes it. */
    @Test
    public void discoverTabShowsGroupsAndReportsAds() {
        FragmentActivity main = startMain();
        selectTab(main, 2);
        RecyclerView list = list(tab(main, 2).getView());
        // The row count is not fixed here; it is read at 158 to check the hide.
        waitFor("the groups", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("本周问答", text(cardAt(list, 0), R.id.text_group_title));
        // Position 6 holds the topic header that the topic test opens.
        assertEquals("十分钟快手菜", text(cardAt(list, 6), R.id.text_title));
        int rows = list.getAdapter().getItemCount();

        // Position 11 holds the ad whose server record has id 1.
        View ad = cardAt(list, 11);
        click(ad);
        // The tap raises the held clicks count of ad 1 to "1" and also starts the ad's link.
        waitFor("the ad click", () -> "1".equals(ad(1).get("clicks")));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(WEB, link.getComponent().getClassName());

        // The "more" control opens a popup window rather than a dialog, so it is found through the
        // application shadow.
        click(ad.findViewById(R.id.text_ad_action_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.text_ad_action));
        // Hiding the ad removes exactly one row from the list.
        waitFor("the hidden ad", () -> list.getAdapter().getItemCount() == rows - 1);
        assertEquals("1", ad(1).get("hidden"));
    }

    /** A topic header opens the topic page, which lists the topic's videos page by page. */
    @Test
    public void topicHeaderOpensTheTopicPage() {
        FragmentActivity main = startMain();
        selectTab(main, 2);
        RecyclerView discover = list(tab(main, 2).getView());
        waitFor("the groups", () -> discover.getAdapter().getItemCount() > 0);
        // The topic header at position 6 starts HomeManageActivity with topic id "1".
        click(cardAt(discover, 6));
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeManageActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra("id"));

        // Robolectric only records started intents, so the topic screen is built here from the
        // captured intent.
        Activity page = Robolectric.buildActivity(HomeManageActivity.class, topic).setup().get();
        assertEquals("十分钟快手菜", text(page.getWindow().getDecorView(), R.id.text_title));
        RecyclerView list = list(page.getWindow().getDecorView());
        // the first two videos are on the discover card; the page lists the rest
        waitFor("the topic's videos", () -> list.getAdapter().getItemCount() == 2);
        click(cardAt(list, 0));
        assertEquals("8", shadowOf(page).getNextStartedActivity().getStringExtra("videoId"));
    }

    /**
     * setup() takes MainActivity through create, start and resume before the tests read its views.
     */
    private static FragmentActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment tab(FragmentActivity main, int index) {
        // Each tab fragment is tagged with its label, so index i matches the i-th label of
        // bottom_tab_menu_text. An unselected tab gives null.
        return main.getSupportFragmentManager().findFragmentByTag(main.getResources().getStringArray(R.array.bottom_tab_menu_text)[index]);
    }

    private static void selectTab(FragmentActivity main, int index) {
        // Clicks the indicator view at this index, as a user tap would, rather than setting the
        // current tab.
        click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(index));
    }

    private static RecyclerView list(View root) {
        // PullToRefreshRecyclerView wraps the list, and the assertions work on the inner
        // RecyclerView.
        return ((PullToRefreshRecyclerView) root.findViewById(R.id.pull_to_refresh_view)).getRecyclerView();
    }

    /** The row at an adapter position, scrolled into view. */
    private static View cardAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets layout place the row. findViewHolderForAdapterPosition returns null for a
        // position that is not laid out, and .itemView would then throw.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Map<String, Object> ad(int id) {
        // Ids are compared as strings against the held map values. get() throws
        // NoSuchElementException when no held ad has the id.
        return TestServer.held("ads", null).stream().filter(a -> String.valueOf(id).equals(a.get("id"))).findFirst().get();
    }
}
