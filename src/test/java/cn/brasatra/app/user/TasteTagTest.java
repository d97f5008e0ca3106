/*
 * Checks the taste-tag screen, fragment type 104, whose list has one row per category holding a
 * grid of tag chips. Once four chips in a category are picked, they stay selected and the rest in
 * that category are disabled. Back then asks to confirm, and confirming sends the picks to
 * TestServer and finishes with RESULT_OK.
 */
package cn.brasatra.app.user;

import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.text;
import static cn.brasatra.app.Screens.waitFor;
import static cn.brasatra.app.user.UserScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brasatra.app.R;
import cn.brasatra.app.Screens;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.content.user.AboutMeManageActivity;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

/** Taste tags (104): at most four per category, confirm on back saves. */
@RunWith(RobolectricTestRunner.class)
public class TasteTagTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // Tags are saved for the signed-in user 13800000002, whose held picks are read at the end.
        Screens.signIn("13800000002", "123456");
    }

    @Test
    public void fourPerCategoryThenBackConfirmsTheSave() {
        AboutMeManageActivity activity = start(AboutMeManageActivity.class, UserScreens.type(104));
        // The RecyclerView sits inside a PullToRefreshRecyclerView and is reached through
        // getRecyclerView.
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_to_refresh_view)).getRecyclerView();
        // Three rows mean the categories have loaded.
        waitFor("the categories", () -> list.getChildCount() == 3);
        // Taps the first four chips of category 0, looking the grid up again after each idle.
        for (int i = 0; i < 4; i++) {
            ViewGroup chips = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_tags);
            chips.getChildAt(i).findViewById(R.id.text_tag).performClick();
            idle();
        }
        ViewGroup chips = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_tags);
        assertEquals("口味", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.text_category_title));
        assertTrue(chips.getChildAt(3).findViewById(R.id.text_tag).isSelected());
        assertEquals("香辣", text(chips.getChildAt(4), R.id.text_tag));
        // The fifth chip, 香辣, is disabled rather than just left unselected, because the limit of
        // four is reached.
        assertFalse(chips.getChildAt(4).findViewById(R.id.text_tag).isEnabled());

        activity.onBackPressed();
        UserScreens.dialog(activity).findViewById(R.id.btn_confirm).performClick();
        waitFor("the save", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The held picks are the ids of the four tapped chips, 11 to 14, in that order.
        assertEquals(Arrays.asList("11", "12", "13", "14"), TestServer.held("picks", "13800000002").get(0).get("tags"));
    }
}
