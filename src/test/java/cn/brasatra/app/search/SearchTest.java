/*
 * Drives SearchManageActivity, opened from a bare intent, through the hot words, an empty query,
 * results by tag, more results and the saved search history. submit types a word into the search
 * box and fires the keyboard's search action. back pops the fragment back stack at once, which is
 * how the test returns from result pages to the search page. Result rows are found by their view
 * tags through tagged, and the screen's texts are compared with the expected words. A last
 * activity is torn down straight after setup to run the delayed focus on a destroyed page.
 */
package cn.brasatra.app.search;

import static cn.brasatra.app.Screens.click;
import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.tagged;
import static cn.brasatra.app.Screens.texts;
import static cn.brasatra.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.search.SearchManageActivity;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.bean.PageBean;

/** Search, opened as the search bars open it (SearchManageActivity.start, no extras). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h6000dp")
public class SearchTest {

    @Test
    public void searchFindsVideosAndAsksByTagAndKeepsHistory() {
        // This class has no @Before, so the reset is done inside the test.
        TestServer.reset();
        ActivityController<SearchManageActivity> controller = Robolectric.buildActivity(SearchManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchManageActivity.class)).setup();
        SearchManageActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        // the box takes the focus (and the keyboard) half a second after the page opens
        waitFor("the focused search box", () -> screen.findViewById(R.id.edit_search).hasFocus());
        waitFor("the hot words", () -> texts(screen).containsAll(List.of("红烧肉", "家常菜", "甜点", "川菜")));

        // an empty box searches nothing
        submit(screen, "");
        // The empty word is refused with a toast, before any request.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        // results by tag: two videos of three with "more", and the ask
        submit(screen, "甜点");
        waitFor("the results", () -> texts(screen).contains("新手做甜点要准备什么？"));
        // The header quotes the searched word, and the video and topic sections are both present.
        assertTrue(texts(screen).containsAll(List.of("\"甜点\"搜索结果", "视频", "提拉米苏", "芒果班戟", "话题")));
        // 双皮奶 is the third matching video and is left out of the first results.
        assertTrue(!texts(screen).contains("双皮奶"));
        // The ask row's tag is a PageBean wrapping an AskDetail; it opens the ask with id "4".
        click(tagged(screen, t -> t instanceof PageBean && ((PageBean) t).data instanceof AskDetail));
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        // The view tagged "video" is the section's "more" control; it brings in the third video.
        click(tagged(screen, t -> "video".equals(t)));
        waitFor("more videos", () -> texts(screen).contains("双皮奶"));
        // The first VideoDetail row opens video 12 on the video screen.
        click(tagged(screen, t -> t instanceof PageBean && ((PageBean) t).data instanceof VideoDetail));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.brasatra.app.content.video.VideoManageActivity", video.getComponent().getClassName());
        assertEquals("12", video.getStringExtra("videoId"));

        // back on the search page: the word once in the history, even when searched again
        back(activity);
        back(activity);
        // Searching the same word again must not add a second history entry.
        submit(screen, "甜点");
        back(activity);
        // A word with no results shows the empty prompt.
        submit(screen, "无此菜");
        waitFor("the empty prompt", () -> screen.findViewById(R.id.text_empty_prompt).isShown());
        back(activity);
        waitFor("the history", () -> screen.findViewById(R.id.layout_history_record).isShown());
        View history = screen.findViewById(R.id.recycler_search_history_list);
        // The history lists the newest word first, and 甜点 appears once despite its two searches.
        assertEquals(List.of("无此菜", "甜点"), texts(history));
        controller.pause();
        // Read after pause: the stored string is oldest first and comma-joined, the reverse of the
        // displayed order.
        assertEquals("甜点,无此菜", ConfigAccess.getServiceConfig().getSearchHistory());

        // left at once: the box's focus, half a second later, finds the page gone
        Robolectric.buildActivity(SearchManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchManageActivity.class)).setup().pause().stop().destroy();
        // One second of main-looper time runs the half-second focus after destroy. The test passes
        // if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static void submit(View screen, String word) {
        EditText box = screen.findViewById(R.id.edit_search);
        box.setText(word);
        // IME_ACTION_SEARCH takes the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private static void back(SearchManageActivity activity) {
        // popBackStackImmediate pops synchronously, so the previous page is back before idle runs
        // its posted work.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
    }
}
