/*
 * Share content for one platform, parsed from JSON, that turns itself into a SocialShareBean for
 * sending.
 */
package cn.brasatra.app.model.share;

import cn.brasatra.app.ui.bean.SocialShareBean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareDetail {
    public String id;
    public String type;
    public String title;
    public String subtitle;
    public String content;
    public String priority;
    public String url;

    /**
     * Copies title, content and url into a fresh bean tagged with the platform; id, type, subtitle
     * and priority are not carried over, and mediaObj stays null.
     */
    public SocialShareBean getShareBean(SHARE_MEDIA platForm) {
        SocialShareBean bean = new SocialShareBean();
        bean.shareTitle = title;
        bean.shareContent = content;
        bean.shareUrl = url;

        bean.platForm = platForm;
        return bean;
    }

    /**
     * Same as the one-argument form, but also attaches mediaObj, whose type is left open as
     * Object.
     */
    public SocialShareBean getShareBean(SHARE_MEDIA platForm, Object mediaObj) {
        SocialShareBean bean = new SocialShareBean();
        bean.shareTitle = title;
        bean.shareContent = content;
        bean.shareUrl = url;

        bean.mediaObj = mediaObj;

        bean.platForm = platForm;
        return bean;
    }
}
