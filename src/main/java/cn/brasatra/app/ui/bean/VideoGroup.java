/*
 * A titled group of videos with a cover and description. selected defaults to false, and videos
 * starts as an empty list rather than null.
 */
package cn.brasatra.app.ui.bean;

import cn.brasatra.app.content.video.model.VideoDetail;

import java.util.ArrayList;

/**
 * 视频分组
 */
public class VideoGroup {
    public ArrayList<VideoDetail> videos = new ArrayList<>();
    public String id;
    public String coverUrl;
    public String title;
    public String subtitle;
    public String description;

    public boolean selected = false;
}
