/*
 * Runs the feedback and shop fragments inside AboutMeManageActivity, each chosen by the type
 * number passed to UserScreens.type. Every test signs in first, and the feedback test checks that
 * the held suggestion carries the session id. The feedback test goes from a refused empty text to
 * two sent suggestions in the same visit. The shop test lists two items and opens one. Rows are
 * read as direct children of a ListView or RecyclerView.
 */
package cn.brasatra.app.user;

import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.text;
import static cn.brasatra.app.Screens.waitFor;
import static cn.brasatra.app.user.UserScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.brasatra.app.R;
import cn.brasatra.app.Screens;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.feedback.SuggestionFragment;
import cn.brasatra.app.content.shop.ShopFragment;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.ui.fragment.my.ShoppingDetailFragment;

/** Feedback (107) and shop (103), the fragments joined from the other version. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndShopTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // Signing in before each test gives the sid that the held suggestion is checked against.
        Screens.signIn("13800000001", "123456");
    }

    @Test
    public void feedbackRefusesAnEmptyTextThenSendsTheChosenCategory() {
        // Type 107 opens the feedback fragment, as the next assertion checks.
        AboutMeManageActivity activity = start(AboutMeManageActivity.class, UserScreens.type(107));
        assertTrue(UserScreens.current(activity) instanceof SuggestionFragment);
        ListView categories = (ListView) activity.findViewById(R.id.list_category);
        // The categories arrive asynchronously; four rows are expected.
        waitFor("the categories", () -> categories.getChildCount() == 4);
        assertEquals("内容问题", text(categories.getChildAt(1), R.id.text_name));

        activity.findViewById(R.id.btn_submit).performClick();
        // With no description, submit gives a toast and sends nothing.
        assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());
        idle();

        // Picks the category at position 1. It is sent as type "2", with its name as the title,
        // because the test sets no title for this first feedback.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        String content = "视频播放到一半会卡住，希望能增加离线下载功能，方便在地铁上看菜谱。";
        ((EditText) activity.findViewById(R.id.edit_content)).setText(content);
        ((EditText) activity.findViewById(R.id.edit_contact_way)).setText("cook@example.com");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor("the feedback", () -> !TestServer.held("suggestions", null).isEmpty());
        Map<String, Object> sent = TestServer.held("suggestions", null).get(0);
        assertEquals("2", sent.get("type"));
        assertEquals("内容问题", sent.get("title"));
        assertEquals(content, sent.get("content"));
        assertEquals("cook@example.com", sent.get("contact"));
        assertEquals(ConfigAccess.getUserConfig().getSid(), sent.get("sid"));
        // The description box is emptied after a successful send.
        waitFor("the cleared form", () -> text(activity.getWindow().getDecorView(), R.id.edit_content).isEmpty());

        // a second feedback in the same visit is sent too
        categories.performItemClick(categories.getChildAt(3), 3, 3);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("筛选");
        ((EditText) activity.findViewById(R.id.edit_content)).setText("搜索结果里希望能按难度筛选菜谱，新手常常找不到适合自己做的家常菜。");
        ((EditText) activity.findViewById(R.id.edit_contact_way)).setText("cook@example.com");
        Screens.click(activity.findViewById(R.id.btn_submit));
        waitFor("the second feedback", () -> TestServer.held("suggestions", null).size() == 2);
        // A title typed into the title field is sent instead of the category name.
        assertEquals("筛选", TestServer.held("suggestions", null).get(1).get("title"));
    }

    @Test
    public void shopListsTheItemsAndOpensOne() {
        // Type 103 opens the shop fragment.
        AboutMeManageActivity activity = start(AboutMeManageActivity.class, UserScreens.type(103));
        assertTrue(UserScreens.current(activity) instanceof ShopFragment);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_shop);
        // Two items are expected, read as the list's first two children.
        waitFor("the shop", () -> list.getChildCount() == 2);
        assertEquals("不粘煎锅", text(list.getChildAt(0), R.id.text_title));
        assertEquals("打豆浆、做果汁、绞肉馅。", text(list.getChildAt(1), R.id.text_desc));

        list.getChildAt(1).performClick();
        idle();
        // Tapping an item replaces the shop with a detail fragment that shows that item's title.
        assertTrue(UserScreens.current(activity) instanceof ShoppingDetailFragment);
        assertEquals("多功能料理机", text(activity.getWindow().getDecorView(), R.id.text_title));
    }
}
