/*
 * Callback that receives the chosen share target as a SHARE_MEDIA value.
 */
package cn.brasatra.app.base.fragment;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享选择监听
 */
public interface ShareMediaListener {

    public void onShareMediaChosen(SHARE_MEDIA type);
}
