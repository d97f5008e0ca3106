/*
 * Groups the share content per platform: one ShareDetail each for wechat, qq, friends and weibo.
 */
package cn.brasatra.app.model.share;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 分享
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareRoot {
    public ShareDetail wechat;
    public ShareDetail qq;
    public ShareDetail friends;
    public ShareDetail weibo;
}
