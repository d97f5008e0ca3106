/*
 * Walks the profile editor, fragment type 108 for user 13800000002, through each field and checks
 * what TestServer holds afterwards. The address, picture and dictionary pickers are PopupWindows
 * kept in fields of the current fragment. UserScreens.popup reaches them by field name, so the
 * names addressPopup, picturePopup and dictPopup must match those fields. Pressing back with
 * unsaved edits shows a confirm dialog: cancel keeps the page, and confirm saves and finishes. The
 * avatar differs, because it is uploaded and held as soon as the photo comes back.
 */
package cn.brasatra.app.user;

import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.text;
import static cn.brasatra.app.Screens.waitFor;
import static cn.brasatra.app.user.UserScreens.popup;
import static cn.brasatra.app.user.UserScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.brasatra.app.R;
import cn.brasatra.app.Screens;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.content.user.AboutMeManageActivity;

/** Edit the profile (108): hometown, avatar, nickname, gender, slogan; confirm on back saves. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // Profile editing needs a signed-in user, here 13800000002.
        Screens.signIn("13800000002", "123456");
    }

    @Test
    public void editEverythingThenBackConfirmsAndSaves() {
        AboutMeManageActivity activity = start(AboutMeManageActivity.class, UserScreens.type(108));
        // The page counts as loaded once text_brasatra_id reads 2.
        waitFor("the profile", () -> "2".equals(text(activity.getWindow().getDecorView(), R.id.text_brasatra_id)));
        View screen = activity.getWindow().getDecorView();
        assertEquals("老饕", text(screen, R.id.edit_nickname));
        assertEquals("男", text(screen, R.id.text_gender));
        // The popups are looked up on this fragment instance, taken after the profile has loaded.
        Object fragment = UserScreens.current(activity);

        // hometown from the address picker: it opens on the stored one (广州市), take 天河区
        screen.findViewById(R.id.frame_hometown).performClick();
        View picker = popup(fragment, "addressPopup");
        ListView counties = (ListView) picker.findViewById(R.id.wheel_county);
        counties.performItemClick(null, 1, 1);
        picker.findViewById(R.id.text_action_sure).performClick();
        // The label joins province, city and county names, while the saved value is a code,
        // checked at the end as 440106.
        assertEquals("广东省广州市天河区", text(screen, R.id.text_hometown));
        // a changed hometown alone is enough for back to ask; cancel stays on the page
        activity.onBackPressed();
        UserScreens.dialog(activity).findViewById(R.id.btn_cancel).performClick();
        idle();
        assertTrue(!activity.isFinishing());

        // avatar: the picker's camera, whose picture is uploaded and saved as the avatar
        screen.findViewById(R.id.frame_avatar).performClick();
        popup(fragment, "picturePopup").findViewById(R.id.btn_take_photo).performClick();
        // No camera runs. The test takes the request the activity started and answers it with an
        // 8x8 bitmap in the data extra.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The upload is done once the held avatar has an /upload/ path and RESULT_OK is already
        // set, all before any confirm.
        waitFor("the new avatar", () -> String.valueOf(TestServer.held("users", "13800000002").get(0).get("avatar")).contains("/upload/")
                && shadowOf(activity).getResultCode() == Activity.RESULT_OK);

        // nickname and slogan
        EditText nickname = (EditText) screen.findViewById(R.id.edit_nickname);
        nickname.requestFocus();
        nickname.setText("老饕二号");
        ((EditText) screen.findViewById(R.id.edit_slogan)).setText("专吃夜宵");

        // gender from the dictionary popup, which marks the stored one
        screen.findViewById(R.id.frame_gender).performClick();
        RecyclerView genders = (RecyclerView) popup(fragment, "dictPopup").findViewById(R.id.recycler);
        // Position 0 is marked because the stored gender is 男; tapping position 1 picks 女, which
        // is held as code 2.
        assertTrue(genders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_item_name).isSelected());
        genders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_item_name).performClick();
        idle();
        assertEquals("女", text(screen, R.id.text_gender));

        // back with unsaved changes asks; confirm saves and leaves
        activity.onBackPressed();
        View dialog = UserScreens.dialog(activity);
        // The cancel button is visible here as well, so the dialog offers both choices.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor("the save", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Each edit is checked on the single held record, with the slogan stored under
        // instruction.
        Map<String, Object> user = TestServer.held("users", "13800000002").get(0);
        assertEquals("老饕二号", user.get("nickname"));
        assertEquals("2", user.get("gender"));
        assertEquals("440106", user.get("hometown"));
        assertEquals("专吃夜宵", user.get("instruction"));
        assertTrue(String.valueOf(user.get("avatar")).contains("/upload/"));
    }
}
