package cn.brasatra.app.ask;

import static cn.brasatra.app.Screens.click;
import static cn.brasatra.app.Screens.tagged;
import static cn.brasatra.app.Screens.texts;
import static cn.brasatra.app.Screens.views;
import static cn.brasatra.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.ask.model.AskDetail;

/** The ask list, opened as a discover ask group's footer opens it (launchList with "", ""). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h6000dp")
public class AskListTest {

    @Test
    public void listShowsEveryAskAndARowOpensIt() {
        TestServer.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskManageActivity.class)
                .putExtra("id", "").putExtra("title", "").putExtra("mPageType", "askList");
        AskManageActivity activity = Robolectric.buildActivity(AskManageActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // all four asks of the seed: the sort flag is no longer sent as an offset that skipped two
        waitFor("the asks", () -> texts(screen).contains("新手做甜点要准备什么？"));
        assertTrue(texts(screen).containsAll(List.of(activity.getString(R.string.text_ask_list_title), "红烧肉怎样才能不腻？", "鸡蛋怎么炒才嫩？", "川菜的麻辣从哪里来？",
                activity.getString(R.string.ask_read_and_relative_video_count, "1520", "2"))));
        assertEquals(4, views(screen, v -> v.getTag() instanceof AskDetail).size());

        click(tagged(screen, t -> t instanceof AskDetail && "鸡蛋怎么炒才嫩？".equals(((AskDetail) t).title)));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskManageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("askDetail", detail.getStringExtra("mPageType"));
    }
}
