/*
 * Sends a custom Umeng analytics event for each video play.
 */
package cn.brasatra.app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 视频播放统计
 */
public class VideoStats {

    private static final String EVENT_VIDEO_PLAY = "video_play";

    /**
     * 记一次播放（友盟自定义事件，值为视频 id）
     */
    public static void recordPlay(Context context, String videoId) {
        // The video id is sent as the event's value under the fixed event name.
        MobclickAgent.onEvent(context, EVENT_VIDEO_PLAY, videoId);
    }
}
