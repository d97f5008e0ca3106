package cn.brasatra.app.user.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

/** Issue 12 jobs 5 and 6: the history and favourites tabs of the "me" tab (a tall screen shows every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UserListsTest {

    private static final String MOBILE = "13800000001";

    @Before
    public void loggedIn() throws Exception {
        TestServer.start();
        TestServer.reset();
        Steps.newInstall();
        Steps.login(MOBILE, "123456");
    }

    @Test
    public void historyGroupsByAgeDeletesARecordAndClearsAGroup() throws Exception {
        MainActivity main = Steps.mainOnTab(3);
        View list = page(main, UserScanListFragment.class).getView();
        Steps.waitFor(() -> texts(list).contains("一个月前"));
        List<String> shown = texts(list);
        assertTrue(shown.indexOf("7天内") < shown.indexOf("一个月内") && shown.indexOf("一个月内") < shown.indexOf("一个月前"));
        int records = TestServer.held("records", MOBILE).size();

        // long-press the newest record, confirm
        views(list, R.id.root_view).get(0).performLongClick();
        confirm(main);
        Steps.waitFor(() -> TestServer.held("records", MOBILE).size() == records - 1);
        assertFalse(TestServer.held("records", MOBILE).stream().anyMatch(r -> "1".equals(r.get("id"))));

        // clear the older-than-a-month group
        View older = (View) find(list, "一个月前").getParent();
        Steps.click(older.findViewById(R.id.img_clear));
        Steps.click(older.findViewById(R.id.text_clear));
        Steps.waitFor(() -> !texts(list).contains("一个月前"));
        assertEquals(records - 2, TestServer.held("records", MOBILE).size());
    }

    @Test
    public void favouritesListAndCancelOne() throws Exception {
        MainActivity main = Steps.mainOnTab(3);
        View list = page(main, UserFavoriteListFragment.class).getView();
        int favourites = TestServer.held("favourites", MOBILE).size();
        Steps.waitFor(() -> views(list, R.id.root_view).size() == favourites);

        views(list, R.id.root_view).get(0).performLongClick();
        confirm(main);
        Steps.waitFor(() -> views(list, R.id.root_view).size() == favourites - 1);
        List<Map<String, Object>> left = TestServer.held("favourites", MOBILE);
        assertEquals(favourites - 1, left.size());
        // the newest favourite was video 1
        assertFalse(left.stream().anyMatch(f -> "video".equals(f.get("type")) && "1".equals(String.valueOf(f.get("cid")))));
    }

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

    private static void confirm(MainActivity main) throws Exception {
        NormalDialogFragment dialog = Steps.waitFor(() -> (NormalDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(NormalDialogFragment.TAG));
        Steps.click(dialog.getView().findViewById(R.id.btn_confirm));
    }

    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    private static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        for (View view : views(root, R.id.text_group_name)) {
            found.add(((TextView) view).getText().toString());
        }
        return found;
    }

    private static TextView find(View root, String text) {
        for (View view : views(root, R.id.text_group_name)) {
            if (text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no " + text);
    }
}
