/*
 * Checks the notice screen, fragment type 101 for a signed-in user, whose RecyclerView shows
 * groups that expand into their notices when tapped. Expanding shifts adapter positions. With the
 * first group open, its two notices sit at 1 and 2 and the second group moves to 3, which is why
 * rows are addressed by position after each click. Reading a notice updates its row, the group's
 * prompt and the activity result, and is also sent to TestServer, so that record is polled for.
 * Read-all replaces the list's adapter.
 */
package cn.brasatra.app.user;

import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.text;
import static cn.brasatra.app.Screens.waitFor;
import static cn.brasatra.app.user.UserScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brasatra.app.R;
import cn.brasatra.app.Screens;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.base.webview.BaseWebViewActivity;
import cn.brasatra.app.content.user.AboutMeManageActivity;

/** Notices (101): groups expand, reading one marks it read, its link opens, read all. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // Notices belong to a user, so each test signs in as 13800000001 on a freshly reset
        // server.
        Screens.signIn("13800000001", "123456");
    }

    /**
     * Drains pending work first, so rows added or rebound by the last click are laid out.
     * findViewHolderForAdapterPosition returns null for a position with no holder, which would
     * make this throw.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void expandReadAndFollowTheLink() {
        AboutMeManageActivity activity = start(AboutMeManageActivity.class, UserScreens.type(101));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_notice_list);
        // Two children means both groups are laid out and nothing is expanded yet.
        waitFor("the groups", () -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("系统通知", text(row(list, 0), R.id.text_group_name));
        // The prompt shows while the group holds an unread notice.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_update_prompt).getVisibility());

        row(list, 0).performClick();
        assertEquals("新版本 4.3.0 已经发布。", text(row(list, 1), R.id.text_notice_content));
        assertEquals("未读", text(row(list, 1), R.id.text_read_status));
        assertEquals("已读", text(row(list, 2), R.id.text_read_status));

        // Tapping the unread notice at row 1 marks it read, hides its group's prompt and sets
        // RESULT_OK.
        row(list, 1).findViewById(R.id.root_view).performClick();
        idle();
        assertEquals("已读", text(row(list, 1), R.id.text_read_status));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_update_prompt).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The read is sent with notice id 2 and appears among this user's held reads after pending
        // work runs.
        waitFor("the read", () -> TestServer.held("reads", "13800000001").stream().anyMatch(r -> "2".equals(r.get("id"))));

        // Row 3 is the second group, because the first group's notices occupy 1 and 2, and its
        // first notice lands at 4.
        row(list, 3).performClick();
        View linked = row(list, 4);
        assertEquals("你的留言收到了新的赞。", text(linked, R.id.text_notice_content));
        linked.findViewById(R.id.text_skip_detail).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the link is checked.
        assertTrue(page.getStringExtra("link").endsWith("/page/video?id=1"));
    }

    // The user opens the second group, then the first one above it, and taps an unread notice of the second group: that notice is marked read and no other.
    @Test
    public void readingInTheLowerGroupAfterOpeningTheUpperOneMarksThatNotice() {
        AboutMeManageActivity activity = start(AboutMeManageActivity.class, UserScreens.type(101));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_notice_list);
        waitFor("the groups", () -> list.getAdapter() != null && list.getChildCount() == 2);

        // Open the lower group first, putting its notice at 2. Expanding row 0 next pushes that
        // group to 3 and the notice to 4.
        row(list, 1).performClick();
        row(list, 0).performClick();
        View tapped = row(list, 4);
        assertEquals("你的留言收到了新的赞。", text(tapped, R.id.text_notice_content));
        tapped.findViewById(R.id.root_view).performClick();
        idle();

        // Row 4 must now read as read with its own text, while row 1 in the upper group stays
        // unread. This shows the read hit the tapped notice and not whatever now sits at its
        // earlier position 2.
        assertEquals("已读", text(row(list, 4), R.id.text_read_status));
        assertEquals("你的留言收到了新的赞。", text(row(list, 4), R.id.text_notice_content));
        assertEquals("未读", text(row(list, 1), R.id.text_read_status));
        assertEquals("欢迎来到厨房，快去收藏喜欢的视频吧。", text(row(list, 2), R.id.text_notice_content));
        // The upper group's prompt stays, since its unread notice was not touched.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_update_prompt).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.img_update_prompt).getVisibility());
    }

    @Test
    public void readAllClearsEveryGroupsPrompt() {
        AboutMeManageActivity activity = start(AboutMeManageActivity.class, UserScreens.type(101));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_notice_list);
        waitFor("the groups", () -> list.getAdapter() != null && list.getChildCount() == 2);
        // Kept so the wait below can tell when read-all has swapped in a new adapter, instead of
        // reading the old rows.
        RecyclerView.Adapter<?> first = list.getAdapter();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_update_prompt).getVisibility());

        activity.findViewById(R.id.view_right).performClick();
        waitFor("the groups again", () -> list.getAdapter() != first && list.getChildCount() == 2);
        // After read-all, neither group shows a prompt.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_update_prompt).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.img_update_prompt).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
