/*
 * Serializable bundle of one SocialShareBean per platform, so a single object can carry all share
 * targets.
 */
package cn.brasatra.app.ui.bean;

import java.io.Serializable;

/**
 * 多平台分享的数据
 */
public class MultipleShareBean implements Serializable {
    public SocialShareBean wechatBean;
    public SocialShareBean wechatFriendBean;
    public SocialShareBean sinaBean;
    public SocialShareBean qqBean;
}
