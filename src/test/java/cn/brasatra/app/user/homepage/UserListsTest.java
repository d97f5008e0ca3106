/*
 * Checks the browsing-history and favourites pages nested inside the fourth bottom tab, signed in
 * as one seeded account. Each test finds its page fragment in the tab's child fragment manager and
 * waits for the rows to load. It then long-presses a row, which raises a NormalDialogFragment,
 * confirms the dialog, and polls the server's held rows until the deletion shows. The history test
 * also checks that group headings appear in age order and that a group's clear controls remove
 * that group's records.
 */
package cn.brasatra.app.user.homepage;

import static cn.brasatra.app.Screens.click;
import static cn.brasatra.app.Screens.signIn;
import static cn.brasatra.app.Screens.views;
import static cn.brasatra.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.content.startup.MainActivity;
import cn.brasatra.app.content.user.userFavoriteList.UserFavoriteListFragment;
import cn.brasatra.app.content.user.userScanList.UserScanListFragment;
import cn.brasatra.app.startup.Steps;

/** The history and favourites tabs of the "me" tab (a tall screen shows every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UserListsTest {

    private static final String MOBILE = "13800000001";

    /**
     * Reset and sign-in run before every test, so counts captured at the start of a test reflect
     * only the seed for this account.
     */
    @Before
    public void loggedIn() {
        TestServer.reset();
        signIn(MOBILE, "123456");
    }

    @Test
    public void historyGroupsByAgeDeletesARecordAndClearsAGroup() {
        MainActivity main = Steps.mainOnTab(3);
        // Rows and headings are searched beneath this page's own view, so rows of the other page
        // that share the same ids are never matched.
        View list = page(main, UserScanListFragment.class).getView();
        // Waits for the last expected heading before the order check, since indexOf returns -1 for
        // a missing title and would spoil the comparison.
        waitFor("the groups", () -> groups(list).contains("一个月前"));
        List<String> shown = groups(list);
        // For example, headings at positions 0, 2 and 5 pass; if 一个月前 were absent its index would
        // be -1 and the second comparison would fail.
        assertTrue(shown.indexOf("7天内") < shown.indexOf("一个月内") && shown.indexOf("一个月内") < shown.indexOf("一个月前"));
        // Captured once the list has loaded; both deletions below are checked as differences from
        // this count.
        int records = TestServer.held("records", MOBILE).size();

        // long-press the newest record, confirm
        rows(list).get(0).performLongClick();
        confirm(main);
        // Polls the server rather than the list, since the deletion is proven only once the stored
        // count drops by exactly one.
        waitFor("the deletion", () -> TestServer.held("records", MOBILE).size() == records - 1);
        assertFalse(TestServer.held("records", MOBILE).stream().anyMatch(r -> "1".equals(r.get("id"))));

        // clear the older-than-a-month group
        View older = (View) views(list, v -> v.getId() == R.id.text_group_name && "一个月前".equals(((TextView) v).getText().toString())).get(0).getParent();
        // Clearing takes two clicks in this group's header, the icon and then the clear text.
        click(older.findViewById(R.id.img_clear));
        click(older.findViewById(R.id.text_clear));
        waitFor("the cleared group", () -> !groups(list).contains("一个月前"));
        // Two fewer in total, one from the long-press deletion and one from clearing the group,
        // which holds only if exactly one such record is older than a month.
        assertEquals(records - 2, TestServer.held("records", MOBILE).size());
    }

    @Test
    public void favouritesListAndCancelOne() {
        MainActivity main = Steps.mainOnTab(3);
        View list = page(main, UserFavoriteListFragment.class).getView();
        // Read from the server before waiting, so the list counts as complete once its row count
        // equals the stored count.
        int favourites = TestServer.held("favourites", MOBILE).size();
        waitFor("the favourites", () -> rows(list).size() == favourites);

        rows(list).get(0).performLongClick();
        confirm(main);
        waitFor("the cancel", () -> rows(list).size() == favourites - 1);
        List<Map<String, Object>> left = TestServer.held("favourites", MOBILE);
        assertEquals(favourites - 1, left.size());
        // the newest favourite was video 1
        assertFalse(left.stream().anyMatch(f -> "video".equals(f.get("type")) && "1".equals(String.valueOf(f.get("cid")))));
    }

    /**
     * Finds the me tab by its tag, the fourth title of bottom_tab_menu_text, then returns the
     * first child fragment of the given class. If there is none, it throws an AssertionError
     * naming the page instead of failing later on a null.
     */
    private static Fragment page(MainActivity main, Class<?> type) {
        FragmentManager tabs = main.getSupportFragmentManager();
        Fragment me = tabs.findFragmentByTag(main.getResources().getStringArray(R.array.bottom_tab_menu_text)[3]);
        for (Fragment page : me.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void confirm(MainActivity main) {
        // Waits because the dialog is added through a fragment transaction that may not be in
        // place when the long press returns; the lambda yields null until it is.
        NormalDialogFragment dialog = waitFor("the confirm dialog", () -> (NormalDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(NormalDialogFragment.TAG));
        click(dialog.getView().findViewById(R.id.btn_confirm));
    }

    /**
     * Rows on both pages use root_view as their id, so the count is limited to rows beneath the
     * given page view.
     */
    private static List<View> rows(View list) {
        return views(list, v -> v.getId() == R.id.root_view);
    }

    /** The group titles shown, in order. */
    private static List<String> groups(View list) {
        return views(list, v -> v.getId() == R.id.text_group_name).stream().map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }
}
