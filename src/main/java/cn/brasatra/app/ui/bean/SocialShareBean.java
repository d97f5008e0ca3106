/*
 * Serializable share payload for one platform: text, link, optional media and the target
 * SHARE_MEDIA.
 */
package cn.brasatra.app.ui.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class SocialShareBean implements Serializable {
    //分享标题
    public String shareTitle;
    //分享内容
    public String shareContent;
    //分享链接
    public String shareUrl;
    //媒体内容
    public Object mediaObj;

    public boolean isBigImage = false;

    //微信好友、微信朋友圈、QQ、新浪微博
    public SHARE_MEDIA platForm;
}
