/*
 * Comparators for sorting recommendations, ask descriptions and video qualities. The string keys
 * are parsed as numbers through one shared helper.
 */
package cn.brasatra.app.util;

import cn.brasatra.app.content.ask.model.AskDesc;
import cn.brasatra.app.content.home.recommendlist.model.RecommendDetail;
import cn.brasatra.app.content.video.bean.VideoRate;

import java.util.Comparator;

/**
 * 列表排序用的比较器
 */
public class SortComparators {

    /**
     * Null or non-numeric input gives 0, so such items sort as if their key were 0.
     */
    private static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 推荐视频按 rim_id 从新到旧（数值从大到小）
     */
    public static class RecommendDetailComparator implements Comparator<RecommendDetail> {
        @Override
        public int compare(RecommendDetail lhs, RecommendDetail rhs) {
            long l = toLong(lhs.rid);
            long r = toLong(rhs.rid);
            // Descending: with l = 5 and r = 3 it returns -1, so 5 comes before 3.
            return l > r ? -1 : (l == r ? 0 : 1);
        }
    }

    /**
     * 问答描述按 sort 从小到大
     */
    public static class AskDescComparator implements Comparator<AskDesc> {
        @Override
        public int compare(AskDesc lhs, AskDesc rhs) {
            long l = toLong(lhs.sort);
            long r = toLong(rhs.sort);
            // Ascending: with l = 5 and r = 3 it returns 1, so 3 comes first.
            return l < r ? -1 : (l == r ? 0 : 1);
        }
    }

    /**
     * 清晰度按 level 从小到大（超清、高清、正常、极速）
     */
    public static class VideoItemComparator implements Comparator<VideoRate> {
        @Override
        public int compare(VideoRate lhs, VideoRate rhs) {
            // Compares the int levels directly, lowest level first.
            return lhs.level < rhs.level ? -1 : (lhs.level == rhs.level ? 0 : 1);
        }
    }
}
