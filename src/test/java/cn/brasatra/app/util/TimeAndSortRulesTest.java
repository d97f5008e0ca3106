package cn.brasatra.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brasatra.app.content.ask.model.AskDesc;
import cn.brasatra.app.content.home.recommendlist.model.RecommendDetail;
import cn.brasatra.app.content.video.bean.VideoRate;

@RunWith(RobolectricTestRunner.class)
public class TimeAndSortRulesTest {

    private static String daysAgo(double days) {
        return String.valueOf(System.currentTimeMillis() / 1000 - (long) (days * 24 * 3600));
    }

    @Test
    public void historyIsGroupedByWeekThenMonth() {
        assertTrue(TimeUtils.isWithinWeek(daysAgo(6.9)));
        assertFalse(TimeUtils.isWithinWeek(daysAgo(7.1)));
        assertTrue(TimeUtils.isWithinMonth(daysAgo(29.9)));
        assertFalse(TimeUtils.isWithinMonth(daysAgo(30.1)));
        assertEquals("01:15", TimeUtils.formatDuration("75"));
        assertEquals("3天前", TimeUtils.formatRelativeTime(Long.parseLong(daysAgo(3.5))));
    }

    @Test
    public void feedSortsNewestCursorFirstAndAskRowsAndRatesInOrder() {
        List<RecommendDetail> feed = new ArrayList<>();
        for (String rid : new String[]{"9", "10", "2"}) {
            RecommendDetail d = new RecommendDetail();
            d.rid = rid;
            feed.add(d);
        }
        Collections.sort(feed, new SortComparators.RecommendDetailComparator());
        assertEquals("10", feed.get(0).rid);
        assertEquals("2", feed.get(2).rid);

        List<AskDesc> rows = new ArrayList<>();
        for (String sort : new String[]{"3", "1", "2"}) {
            AskDesc desc = new AskDesc();
            desc.sort = sort;
            rows.add(desc);
        }
        Collections.sort(rows, new SortComparators.AskDescComparator());
        assertEquals("1", rows.get(0).sort);

        List<VideoRate> rates = new ArrayList<>(Arrays.asList(new VideoRate(3, "正常", true), new VideoRate(1, "超清", true)));
        Collections.sort(rates, new SortComparators.VideoItemComparator());
        assertEquals(1, rates.get(0).level);
    }
}
