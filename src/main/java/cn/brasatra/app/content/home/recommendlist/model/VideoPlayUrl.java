/*
 * Holds the play URLs of one video, one field per quality level.
 */
package cn.brasatra.app.content.home.recommendlist.model;

public class VideoPlayUrl {
    public String playUrlSd;
    public String playUrlHd;
    public String playUrlFullHd;
    public String playUrlUltraHd;
}
