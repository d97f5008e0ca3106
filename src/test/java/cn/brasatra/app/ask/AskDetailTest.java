package cn.brasatra.app.ask;

import static android.os.Looper.getMainLooper;
import static cn.brasatra.app.Screens.click;
import static cn.brasatra.app.Screens.signIn;
import static cn.brasatra.app.Screens.tagged;
import static cn.brasatra.app.Screens.texts;
import static cn.brasatra.app.Screens.views;
import static cn.brasatra.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.base.dialog.SharedDialogFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.ask.askDetail.AskDetailAdapter;
import cn.brasatra.app.content.ask.askDetail.AskDetailFragment;
import cn.brasatra.app.content.ask.askRelationVideoList.AskRelationVideoFragment;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.ask.model.AskRelationDetail;
import cn.brasatra.app.content.leaveMessage.api.LeaveMessageApiImpl;
import cn.brasatra.app.content.video.bean.PlayInfo;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.bean.PageBean;
import rx.observers.Subscribers;

/** An ask's detail page, opened the way the discover tab opens it (launchDetail). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h6000dp")
public class AskDetailTest {

    @Test
    public void detailShowsTheAskAndItsVideosAndFavouritesAfterLogin() {
        TestServer.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskManageActivity.class)
                .putExtra("id", "4").putExtra("title", "").putExtra("mPageType", "askDetail");
        AskManageActivity activity = Robolectric.buildActivity(AskManageActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitFor("the ask with its related videos", () -> texts(screen).contains("相关视频"));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("新手做甜点要准备什么？", activity.getString(R.string.ask_read_and_relative_video_count, "640", "3"), "甜品控收藏",
                "工具", "电子秤、打蛋器、筛网是最基本的三样。", "提拉米苏", "芒果班戟", "双皮奶")));

        // the video card of the description opens the video
        click(tagged(screen, t -> t instanceof PageBean && ((PageBean) t).data instanceof VideoDetail));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.brasatra.app.content.video.VideoManageActivity", video.getComponent().getClassName());
        assertEquals("12", video.getStringExtra("videoId"));
        assertEquals("videoDetail", video.getStringExtra("pageType"));

        // favourite: login first
        click(screen.findViewById(R.id.img_favorite));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.brasatra.app.content.user.LoginActivity", login.getComponent().getClassName());
        signIn("13800000001", "123456");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        click(screen.findViewById(R.id.img_favorite));
        waitFor("the favourite", () -> texts(screen).contains("甜品控和小厨娘收藏"));
        assertTrue(held("favourites").stream().anyMatch(f -> "ask".equals(f.get("type")) && "4".equals(f.get("cid"))));

        // favourited already: the one-time tip
        click(screen.findViewById(R.id.img_favorite));
        DialogFragment tip = waitFor("the tip", () -> shown(activity, NormalDialogFragment.TAG));
        assertFalse(ConfigAccess.getServiceConfig().isCancelFavAsk());

        // share: the sheet, then a platform; the share is recorded
        tip.dismiss();
        click(screen.findViewById(R.id.view_right));
        click(waitFor("the share sheet", () -> shown(activity, SharedDialogFragment.TAG)).getDialog().findViewById(R.id.img_weixin_friend));
        waitFor("the share record", () -> held("records").stream()
                .anyMatch(r -> "2".equals(r.get("kind")) && "ask".equals(r.get("type")) && "4".equals(r.get("cid"))));

        // look all (the seed's asks have at most 3 related videos, so the icon stays hidden: click it);
        // the favourite's reload shows the header alone until its messages and related videos come
        waitFor("the reloaded related videos", () -> texts(screen).contains("相关视频"));
        click(tagged(screen, t -> t instanceof PlayInfo));
        waitFor("the related video page", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof AskRelationVideoFragment
                && texts(screen).containsAll(List.of("提拉米苏", "芒果班戟")));
        // the third is a skill video: its row shows the picture only
        assertEquals(3, views(screen, v -> v.getTag() instanceof AskRelationDetail).size());
    }

    @Test
    public void moreLoadsTheNextMessagesRightAfterTheShownOnes() {
        TestServer.reset();
        signIn("13800000002", "123456");
        final int[] posted = new int[1];
        for (int i = 1; i <= 12; i++) {
            new LeaveMessageApiImpl().postMessage("4", "留言" + i, "2", Subscribers.create(r -> {
            }, e -> {
                throw new IllegalStateException(e);
            }, () -> posted[0]++));
            final int n = i;
            waitFor("message " + i, () -> posted[0] == n);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskManageActivity.class)
                .putExtra("id", "4").putExtra("title", "").putExtra("mPageType", "askDetail");
        AskManageActivity activity = Robolectric.buildActivity(AskManageActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        String more = activity.getString(R.string.look_more);
        // newest first, five a page, then "more" and the related videos
        waitFor("five messages", () -> texts(screen).containsAll(List.of("留言12", "留言8", more, "相关视频")));
        assertFalse(texts(screen).contains("留言7"));
        click(views(screen, v -> v instanceof TextView && more.contentEquals(((TextView) v).getText())).get(0));
        waitFor("five more", () -> texts(screen).contains("留言3"));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.indexOf("留言3") < shown.indexOf(more) && shown.indexOf(more) < shown.indexOf("相关视频"));
        click(views(screen, v -> v instanceof TextView && more.contentEquals(((TextView) v).getText())).get(0));
        waitFor("the last two", () -> texts(screen).contains("留言1"));
        assertFalse(texts(screen).contains(more));
        assertEquals(12, texts(screen).stream().filter(t -> t.matches("留言\\d+")).count());

        // a message sent, then, while 留言成功 shows, a reload's header comes before its body (as
        // the favourite's reload does): the banner's end finds no add-message row to hide
        click(screen.findViewById(R.id.img_add));
        ((EditText) screen.findViewById(R.id.edit_input)).setText("牛奶换成淡奶油会更香滑");
        click(screen.findViewById(R.id.btn_commit));
        waitFor("the banner", () -> screen.findViewById(R.id.layout_submit_success).isShown());
        AskDetailAdapter adapter = (AskDetailAdapter) ((RecyclerView) views(screen, v -> v instanceof RecyclerView).get(0)).getAdapter();
        ((AskDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onAskDetailLoaded((AskDetail) adapter.getItem(0).data);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(texts(screen).contains("新手做甜点要准备什么？"));
        assertFalse(texts(screen).contains("留言12"));
        // the next full load (the favourite's) shows the message row again, the new message first
        click(screen.findViewById(R.id.img_favorite));
        waitFor("the message row again", () -> texts(screen).containsAll(List.of("牛奶换成淡奶油会更香滑", "留言12")));
    }

    private static List<Map<String, Object>> held(String name) {
        return TestServer.held(name, "13800000001");
    }

    /** The dialog fragment under this tag, once its dialog shows. */
    private static DialogFragment shown(AskManageActivity activity, String tag) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
    }
}
