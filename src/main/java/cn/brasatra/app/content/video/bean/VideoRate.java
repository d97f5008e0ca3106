/*
 * Plain holder for one playback quality choice; the constructor copies its three arguments into
 * the public fields.
 */
package cn.brasatra.app.content.video.bean;

/**
 * 视频清晰度：level 为排序序号（1 超清 .. 4 极速），name 为显示文字，visible 为是否在列表中显示
 */
public class VideoRate {
    public int level;
    public String name;
    public boolean visible;

    public VideoRate(int level, String name, boolean visible) {
        this.level = level;
        this.name = name;
        this.visible = visible;
    }
}
