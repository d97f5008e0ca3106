/*
 * Exercises the video detail, full-screen player, category list and related list through the
 * VideoScreens helpers. Each test builds the intent the program would send, starts it with
 * Robolectric and polls until the server's data is drawn. It plays the device's part by creating
 * player surfaces and advancing the main looper's clock. Results are checked on screen and in the
 * rows TestServer.held returns. Activities a screen starts are not launched: their intents are
 * popped with nextStarted and, where a result matters, fed back with receiveResult, while field
 * reaches players, adapters and listeners by reflection.
 */
package cn.brasatra.app.video;

import static cn.brasatra.app.Screens.click;
import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.signIn;
import static cn.brasatra.app.Screens.waitFor;
import static cn.brasatra.app.TestServer.held;
import static cn.brasatra.app.video.VideoScreens.field;
import static cn.brasatra.app.video.VideoScreens.find;
import static cn.brasatra.app.video.VideoScreens.nextStarted;
import static cn.brasatra.app.video.VideoScreens.root;
import static cn.brasatra.app.video.VideoScreens.text;
import static cn.brasatra.app.video.VideoScreens.withId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.brasatra.app.R;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.video.bean.MediaPlayerBean;
import cn.brasatra.app.content.video.videodetail.VideoDetailFragment;
import cn.brasatra.app.ui.view.VideoPlayer;

/**
 * The video screens, each started as the program starts it, against the replacement
 * server. The screen is tall so that every row of the detail list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class VideoScreensTest {

    private static final String MOBILE = "13800000001";

    @Before
    public void setUp() {
        // freshServer also reports Wi-Fi, which every isPlaying wait here depends on.
        VideoScreens.freshServer();
    }

    /**
     * Starts VideoManageActivity with detail extras and returns only once the title view shows the
     * expected title, so later lookups run on a loaded detail.
     */
    private Activity openDetail(String videoId, String title) {
        Activity activity = VideoScreens.start(VideoScreens.videoIntent(videoId, false, "videoDetail"));
        waitFor("the detail of " + title, () -> title.equals(text(root(activity), R.id.text_video_title)));
        return activity;
    }

    /**
     * The detail fragment sits in fragment_container; its player is read from a private field,
     * which field finds by walking up the class hierarchy.
     */
    private VideoPlayer inlinePlayer(Activity activity) {
        Object fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (VideoPlayer) field(fragment, "videoPlayer");
    }

    /** The detail loads, plays inline, seeks by step, shows the ingredients, favourites and
     * reacts (login first), opens a related video and reports the watch progress on leaving. */
    @Test
    public void detailLoadsPlaysAndReports() {
        Activity activity = openDetail("1", "红烧肉");
        View root = root(activity);
        // Ingredients and related rows are waited for separately, since one being drawn does not
        // imply the other.
        waitFor("the ingredients", () -> "4种食材".equals(text(root, R.id.text_food_material)));
        waitFor("the related videos", () -> find(root, R.id.root_view, "番茄炒蛋") != null);

        // Robolectric never creates a SurfaceView's surface, so createSurfaces fires the callbacks
        // before any wait on isPlaying.
        VideoScreens.createSurfaces(activity);
        waitFor("playing", () -> inlinePlayer(activity).isPlaying());
        // Advances the main looper's clock by 5000 ms, which also drives the player's clock, so
        // its position must reach at least 5000.
        VideoScreens.play(5000);
        assertTrue(inlinePlayer(activity).getCurrentPosition() >= 5000);
        // Clicking the 焯水 step card seeks to that step; the position falling under 1000 ms shows a
        // jump back near the start.
        click(find(root, R.id.card_root_view, "焯水"));
        idle();
        assertTrue(inlinePlayer(activity).getCurrentPosition() < 1000);

        click(root.findViewById(R.id.text_food_material));
        idle();
        // Only the latest popup is checked, so it has to be the ingredient list just opened.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(find(popup.getContentView(), R.id.text_name, "五花肉"));
        // text returns the first shown quantity, so the first ingredient row must read 500克.
        assertEquals("500克", text(popup.getContentView(), R.id.text_quantity_and_unit));
        popup.dismiss();

        click(root.findViewById(R.id.img_favorite));
        // Logged out, the favourite button starts LoginActivity, which is only recorded; signIn
        // below signs in directly and the same button is clicked again.
        assertEquals(VideoScreens.LOGIN, nextStarted(activity).getComponent().getClassName());
        signIn(MOBILE, "123456");
        click(root.findViewById(R.id.img_favorite));
        // Matched as strings by type and cid; cid 1 is the opened video.
        waitFor("the favourite", () -> held("favourites", MOBILE).stream().anyMatch(f -> "video".equals(f.get("type")) && "1".equals(f.get("cid"))));
        click(root.findViewById(R.id.img_express_worship));
        waitFor("the expression", () -> held("reactions", MOBILE).stream().anyMatch(r -> "1".equals(r.get("video")) && "2".equals(r.get("emoji"))));

        // The related video opens in the same activity, so the title is reread from the root and
        // surfaces are created again for the new player.
        click(find(root, R.id.root_view, "番茄炒蛋"));
        waitFor("the related video's detail", () -> "番茄炒蛋".equals(text(root(activity), R.id.text_video_title)));
        VideoScreens.createSurfaces(activity);
        waitFor("playing", () -> inlinePlayer(activity).isPlaying());
        VideoScreens.play(6000);
        activity.onBackPressed();
        // 6000 ms watched gives view_time 6 and view_percent 0.1, which fits a 60-second clip (6 /
        // 60); kind 1 here and kind 2 in the share test tell the two record types apart.
        waitFor("the watch record", () -> held("records", MOBILE).stream().anyMatch(r -> "1".equals(r.get("kind")) && "2".equals(r.get("cid"))
                && "6".equals(r.get("view_time")) && "0.1".equals(r.get("view_percent"))));
    }

    /** After signing in from the detail's favourite the detail loads again, and when the clip
     * ends the steps fold back with the leave messages still below them. */
    @Test
    public void stepsFoldBackAfterSignInReload() {
        Activity activity = openDetail("1", "红烧肉");
        VideoScreens.createSurfaces(activity);
        waitFor("the steps", () -> find(root(activity), R.id.card_root_view, "焯水") != null);
        Object fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Keeps the adapter's first item so the reload can be detected by identity, because after
        // reloading the list holds a new header object.
        Object header = ((List<?>) field(field(fragment, "adapter"), "items")).get(0);
        click(root(activity).findViewById(R.id.img_favorite));
        // The popped login intent is answered with RESULT_OK after signIn, which is how the detail
        // learns that the login finished and loads again.
        Intent login = nextStarted(activity);
        signIn(MOBILE, "123456");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        waitFor("the reload", () -> ((List<?>) field(field(fragment, "adapter"), "items")).get(0) != header);
        VideoScreens.createSurfaces(activity);
        // 61000 ms runs past the clip's end, 01:00 as the full-screen test shows, so the
        // completion path folds the steps.
        VideoScreens.play(61000);
        idle();
        // With the steps folded no step card is shown, while exactly one add button and the seeded
        // message remain.
        assertTrue(find(root(activity), R.id.card_root_view, "焯水") == null);
        assertEquals(1, withId(root(activity), R.id.img_add).size());
        assertNotNull(find(root(activity), R.id.text_content, "肥而不腻"));
    }

    /** The full-screen button opens the player at the inline position; a rate of the rate
     * popup is stored and played; the position comes back to the inline player; turning the device
     * to landscape opens it too. */
    @Test
    public void fullScreenPlayerTakesAndGivesBackThePosition() {
        // Set before the detail opens, so both players read f40 from the service config from the
        // start.
        ConfigAccess.getServiceConfig().setVideoRate("f40");
        Activity activity = openDetail("1", "红烧肉");
        VideoScreens.createSurfaces(activity);
        waitFor("playing", () -> inlinePlayer(activity).isPlaying());
        VideoScreens.play(3000);
        // withId keeps only shown views, so get(0) is the visible full-screen button.
        click(withId(root(activity), R.id.img_full_screen).get(0));
        Intent request = nextStarted(activity);
        assertEquals(VideoScreens.PLAYER, request.getComponent().getClassName());
        // The bean's position comes from the inline player after about 3000 ms of play.
        assertTrue(((MediaPlayerBean) request.getParcelableExtra("media_player_bean")).position >= 3000);

        // Started with the exact popped intent, as the program would start it.
        Activity player = VideoScreens.start(request);
        // the stored rate plays, also after the server's copy of the video (then the related ones) came
        waitFor("the related videos", () -> field(player, "playlist") != null);
        VideoScreens.createSurfaces(player);
        // The total duration label reads 01:00 only once the clip is prepared, so it serves as the
        // ready signal.
        waitFor("full-screen playing", () -> "01:00".equals(text(root(player), R.id.text_total_duration)));
        // Kept to prove below that a rate change builds a new player object.
        Object fullScreen = field(player, "player");
        assertEquals("高清", text(root(player), R.id.text_video_rate));
        // The media URL ends in the rate code, here f40.mp4.
        assertTrue(((cn.brasatra.app.content.video.model.VideoDetail) field(player, "currentVideo")).media.video.endsWith("/f40.mp4"));
        click(root(player).findViewById(R.id.text_video_rate));
        PopupWindow rates = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rates.isShowing());
        // Choosing a rate both stores it and replaces the current video's URL; the assertions
        // after idle check each effect.
        click(find(rates.getContentView(), R.id.text_name, "超清"));
        idle();
        assertEquals("f50", ConfigAccess.getServiceConfig().getVideoRate());
        assertEquals("超清", text(root(player), R.id.text_video_rate));
        assertTrue(((cn.brasatra.app.content.video.model.VideoDetail) field(player, "currentVideo")).media.video.endsWith("/f50.mp4"));
        VideoScreens.createSurfaces(player);
        // The wait accepts only a playing player that differs from the old one, and its position
        // must carry over, not restart at zero.
        waitFor("playing at the new rate", () -> field(player, "player") != null && field(player, "player") != fullScreen
                && ((com.alivc.player.AliVcMediaPlayer) field(player, "player")).isPlaying());
        int position = ((com.alivc.player.AliVcMediaPlayer) field(player, "player")).getCurrentPosition();
        assertTrue(position >= 3000);

        // Back finishes the player with RESULT_OK and a bean at or past the new player's position,
        // so time played full screen is kept.
        click(root(player).findViewById(R.id.img_back));
        assertTrue(player.isFinishing());
        Intent result = shadowOf(player).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        MediaPlayerBean back = result.getParcelableExtra("media_player_bean");
        assertTrue(back.position >= position);
        // The detail sees the result only when it is delivered by hand with the original request
        // intent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle();
        assertTrue(inlinePlayer(activity).isPlaying());
        // The inline player resumes from the returned position or later.
        assertTrue(inlinePlayer(activity).getCurrentPosition() >= back.position);

        // turning the device (its sensor calls the detail's orientation listener) opens the player too
        OrientationEventListener turn = (OrientationEventListener) field(((FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof VideoDetailFragment).findFirst().get(), "orientationListener");
        // The listener is fed portrait (0) and then landscape (90), the sequence a turning device
        // reports.
        turn.onOrientationChanged(0);
        turn.onOrientationChanged(90);
        assertEquals(VideoScreens.PLAYER, nextStarted(activity).getComponent().getClassName());
    }

    /** The tips tab's category list pages /video/recommend; a video opens its detail. */
    @Test
    public void categoryListOpensAVideo() {
        // Id 2 goes under categoryId, and pageType videoList selects the category list instead of
        // a detail.
        Activity activity = VideoScreens.start(VideoScreens.videoIntent("2", true, "videoList"));
        View root = root(activity);
        // Four shown titles means the category's first page has been drawn.
        waitFor("the category's videos", () -> withId(root, R.id.text_detail_title).size() == 4);
        assertEquals("早餐", text(root, R.id.text_title));
        // A row does not open in place: it starts a new VideoManageActivity with videoId 7 and
        // pageType videoDetail, the same extras videoIntent builds.
        click(find(root, R.id.root_view, "豆浆油条"));
        Intent detail = nextStarted(activity);
        assertEquals(VideoScreens.MANAGE, detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("videoId"));
        assertEquals("videoDetail", detail.getStringExtra("pageType"));
    }

    /** With more than five related videos the detail's "look all" opens the related list. */
    @Test
    public void lookAllOpensTheRelatedList() {
        Activity activity = openDetail("2", "番茄炒蛋");
        View root = root(activity);
        // Waited for because the button comes with the related videos.
        waitFor("look all", () -> !withId(root, R.id.img_look_all).isEmpty());
        click(withId(root, R.id.img_look_all).get(0));
        // Six related titles means the full related list is shown.
        waitFor("the related list", () -> withId(root(activity), R.id.text_relation_title).size() == 6);
        assertEquals("相关视频", text(root(activity), R.id.text_title));
        // A related row starts a new detail activity, here for video 8.
        click(find(root(activity), R.id.root_view, "鸡蛋灌饼"));
        Intent detail = nextStarted(activity);
        assertEquals("8", detail.getStringExtra("videoId"));
        assertEquals("videoDetail", detail.getStringExtra("pageType"));
    }

    /** A signed-in user adds messages (sent in Base64) and likes one; the detail shows the
     * first five with "more", which loads the rest. */
    @Test
    public void leaveMessagesAddLikeAndMore() {
        signIn(MOBILE, "123456");
        Activity first = openDetail("1", "红烧肉");
        waitFor("the leave messages", () -> !withId(root(first), R.id.img_add).isEmpty());
        // Adds four messages one at a time, each confirmed on the server before the next; count is
        // the effectively final copy of i that the lambda needs.
        for (int i = 1; i <= 4; i++) {
            click(root(first).findViewById(R.id.img_add));
            ((EditText) root(first).findViewById(R.id.edit_input)).setText("第" + i + "条留言");
            click(root(first).findViewById(R.id.btn_commit));
            int count = i;
            waitFor("message " + i, () -> onVideo1().size() == count);
            // Lets 1.5 s pass before the next message is added.
            VideoScreens.play(1500);
        }
        // The MIME decoder is used because it also accepts line breaks inside the Base64 text.
        assertEquals("第4条留言", new String(Base64.getMimeDecoder().decode((String) onVideo1().get(3).get("content")), StandardCharsets.UTF_8));

        // A second detail activity reloads the messages from the server, including the four just
        // added.
        Activity activity = openDetail("1", "红烧肉");
        View root = root(activity);
        waitFor("five messages", () -> withId(root, R.id.text_content).size() == 5);
        // The first shown message is message 4, so the newest comes first.
        assertEquals("第4条留言", text(root, R.id.text_content));
        // More loads the rest, bringing the list to six, with the seeded message 肥而不腻 among them.
        click(find(root, R.id.root_view, "查看更多"));
        waitFor("the sixth message", () -> withId(root, R.id.text_content).size() == 6);
        assertNotNull(find(root, R.id.text_content, "肥而不腻"));

        // The sixth like button belongs to the sixth message; the stored like for lid 1 and the
        // button's selected state are both checked.
        View like = withId(root, R.id.img_approve).get(5);
        click(like);
        waitFor("the like", () -> held("likes", MOBILE).stream().anyMatch(l -> "1".equals(l.get("lid"))));
        assertTrue(like.isSelected());
    }

    /**
     * This account's messages on video 1, that is, type 1 and cid 1.
     */
    private static List<Map<String, Object>> onVideo1() {
        return held("messages", MOBILE).stream().filter(m -> "1".equals(m.get("type")) && "1".equals(m.get("cid")))
                .collect(java.util.stream.Collectors.toList());
    }

    /** The share sheet hands the platform to the share service; the share is recorded. */
    @Test
    public void shareIsRecorded() {
        signIn(MOBILE, "123456");
        Activity activity = openDetail("1", "红烧肉");
        // Makes the share report success; the finally block sets it back so later tests do not
        // inherit a successful share.
        com.umeng.socialize.ShareAction.setOutcomeForTest(true, null);
        try {
            // view_right opens the share sheet, a DialogFragment found by its tag.
            click(root(activity).findViewById(R.id.view_right));
            idle();
            android.support.v4.app.DialogFragment sheet = (android.support.v4.app.DialogFragment) ((FragmentActivity) activity)
                    .getSupportFragmentManager().findFragmentByTag(cn.brasatra.app.base.dialog.SharedDialogFragment.TAG);
            assertNotNull(sheet);
            click(sheet.getDialog().findViewById(R.id.img_weixin_friend));
            // Kind 2 marks the share record for video 1; it is waited for before the success toast
            // is checked.
            waitFor("the share record", () -> held("records", MOBILE).stream().anyMatch(r -> "2".equals(r.get("kind")) && "1".equals(r.get("cid"))));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        } finally {
            com.umeng.socialize.ShareAction.setOutcomeForTest(false, null);
        }
    }
}
