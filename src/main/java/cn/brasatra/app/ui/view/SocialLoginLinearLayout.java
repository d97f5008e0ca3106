/*
 * Shows Weibo, QQ and WeChat login buttons; a tap asks the Umeng share SDK for that platform's
 * user profile, and authListener turns the returned key/value map into a SocialUserInfo. Along the
 * way the platform's gender is written to the user config and read back, and the device id is
 * attached from the device config. The finished info goes to the LoginCallback set through
 * setCallBack, while failure and cancellation only show a toast.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.ui.bean.SocialUserInfo;
import cn.brasatra.app.util.GenderUtils;
import cn.brasatra.app.util.StringUtil;
import cn.brasatra.app.util.ToastUtil;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录入口(公共布局)
 */

public class SocialLoginLinearLayout extends LinearLayout{

    private UMShareAPI shareApi;
    private LoginCallback callback;

    public SocialLoginLinearLayout(Context context) {
        this(context, null);
    }

    public SocialLoginLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SocialLoginLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, since the click bindings look up the three
        // icon views among the inflated children.
        inflate(context, R.layout.layout_social_login, this);
        ButterKnife.bind(this);
        shareApi = UMShareAPI.get(getContext());
    }


    @OnClick({R.id.img_sina, R.id.img_qq, R.id.img_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_sina:
                // The view's context is cast to BaseActivity, so this layout must sit inside a
                // BaseActivity or the tap throws ClassCastException.
                shareApi.getPlatformInfo((BaseActivity) getContext(),SHARE_MEDIA.SINA,authListener);
                break;
            case R.id.img_qq:
                shareApi.getPlatformInfo((BaseActivity) getContext(),SHARE_MEDIA.QQ,authListener);
                break;
            case R.id.img_wechat:
                shareApi.getPlatformInfo((BaseActivity) getContext(),SHARE_MEDIA.WEIXIN,authListener);
                break;
        }
    }

    UMAuthListener authListener = new UMAuthListener(){

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // Each branch reads platform-specific keys; a field gets null when its key is absent
            // from the map, and the QQ branch leaves refreshToken unassigned.
            SocialUserInfo info = new SocialUserInfo();
            if (platform == SHARE_MEDIA.SINA) {// 微博
                info.platform = "weibo";
                info.openId = map.get("uid");
                info.nickname = StringUtil.nullToEmpty(map.get("screen_name"));
                ConfigAccess.getUserConfig().setGender(GenderUtils.genderToCode(map.get("gender")));
                info.expiresIn = map.get("expires_in");
                info.accessToken = map.get("access_token");
                info.refreshToken = map.get("refresh_token");
                info.avatarUrl = map.get("profile_image_url");
            } else if (platform == SHARE_MEDIA.QQ) {// QQ
                info.platform = "qq";
                info.openId = map.get("uid");
                info.nickname = StringUtil.nullToEmpty(map.get("screen_name"));
                ConfigAccess.getUserConfig().setGender(GenderUtils.genderToCode(map.get("gender")));
                info.expiresIn = map.get("expires_in");
                info.accessToken = map.get("access_token");
                info.avatarUrl = map.get("profile_image_url");
            } else if (platform == SHARE_MEDIA.WEIXIN) {// 微信
                info.platform = "weixin";
                // WeChat is the only branch that fills unionId, and it takes openId from openid
                // rather than uid.
                info.unionId = map.get("unionid");
                info.openId = map.get("openid");
                info.nickname = StringUtil.nullToEmpty(map.get("screen_name"));
                ConfigAccess.getUserConfig().setGender(GenderUtils.genderToCode(map.get("gender")));
                info.expiresIn = map.get("expires_in");
                info.accessToken = map.get("access_token");
                info.refreshToken = map.get("refresh_token");
                info.avatarUrl = map.get("profile_image_url");
            }

            // Gender is taken back from the config rather than the map, so for a platform outside
            // the three branches it carries whatever gender was stored before.
            info.gender = ConfigAccess.getUserConfig().getGender();
            info.deviceId = ConfigAccess.getDeviceConfig().getWid();


            // With no callback set the result is dropped, though the gender write to the config
            // has already happened.
            if (callback != null) {
                callback.onLogin(info);
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtil.showToast(getContext(), "第三方登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.showToast(getContext(), "第三方登录被取消");
        }
    };


    /**
     * Only one callback is kept; a later call replaces the earlier one, and null turns delivery
     * off.
     */
    public void setCallBack(LoginCallback callback) {
        this.callback = callback;
    }

    public interface LoginCallback {
        void onLogin(SocialUserInfo callback);
    }
}
