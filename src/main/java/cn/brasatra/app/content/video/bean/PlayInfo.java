/*
 * Holds a media URL and an autoplay flag that defaults to true.
 */
package cn.brasatra.app.content.video.bean;

public class PlayInfo {
    public String url;
    public boolean autoPlay = true;
}
