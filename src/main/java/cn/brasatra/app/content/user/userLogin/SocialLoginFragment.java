/*
 * Starts a QQ, Weibo or WeChat sign-in through UMeng's UMShareAPI. It turns the returned profile
 * map into a SocialUserInfo and passes that to LoginPresenter.loginWithThirdParty. The presenter
 * reports back through the LoginContract.View methods. onLoginSucceeded sets the loginSucceeded
 * flag and registers the uid with Xiaomi push, and onLoginFinished reads that flag to decide
 * whether to close the host activity. Other buttons switch to phone login or close the screen
 * through LoginActivity.
 */
package cn.brasatra.app.content.user.userLogin;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.ui.bean.SocialUserInfo;
import cn.brasatra.app.util.GenderUtils;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Md5Util;
import cn.brasatra.app.util.StringUtil;
import cn.brasatra.app.util.ToastUtil;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

public class SocialLoginFragment extends BaseFragment implements LoginContract.View {
    /**
     * Obtained in onCreate; every platform click uses it.
     */
    private UMShareAPI shareApi;

    private LoginContract.Presenter presenter;
    /**
     * Set only by onLoginSucceeded and never cleared here, so once true it stays true for this
     * fragment instance.
     */
    private boolean loginSucceeded;

    private static final String TAG = LogUtil.tagFor(SocialLoginFragment.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareApi = UMShareAPI.get(getContext());
        presenter = new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_login, container, false);
    }

    @OnClick({R.id.text_qq_login, R.id.text_sina_login, R.id.btn_wx_login, R.id.img_close, R.id.btn_phone_login})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both casts assume LoginActivity hosts this fragment.
            case R.id.btn_phone_login:
                ((LoginActivity) baseActivity).replaceFragment(new PhoneLoginFragment());
                break;
            case R.id.img_close:
                ((LoginActivity) baseActivity).goBack();
                break;

            // The result of getContext() is cast to BaseActivity, and any other type throws
            // ClassCastException. Only Weibo checks that its app is installed before the request.
            case R.id.btn_wx_login:
                shareApi.getPlatformInfo((BaseActivity) getContext(), SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.text_sina_login:
                if (shareApi.isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                    shareApi.getPlatformInfo((BaseActivity) getContext(), SHARE_MEDIA.SINA, authListener);
                } else {
                    ToastUtil.showToast(getContext(), "抱歉，您没有安装微博应用！");
                }
                break;

            case R.id.text_qq_login:
                shareApi.getPlatformInfo((BaseActivity) getContext(), SHARE_MEDIA.QQ, authListener);
                break;

            default:
                break;
        }
    }

    /**
     * Receives UMeng's callbacks for the sign-in started in onClick. Only onComplete reaches the
     * presenter; errors and cancels just show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {


        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocialUserInfo model = new SocialUserInfo();
            // The keys differ by platform. Weibo and QQ take openId from "uid", while WeChat takes
            // it from "openid" and also fills unionId. QQ sets no refreshToken. The nickname goes
            // through StringUtil.nullToEmpty, and the other values are copied as returned.
            if (platform == SHARE_MEDIA.SINA) {
                model.platform = "weibo";
                model.openId = data.get("uid");
                model.nickname = StringUtil.nullToEmpty(data.get("screen_name"));
                // Gender is converted by GenderUtils and written to the user config, then read
                // back into the model after the branches.
                ConfigAccess.getUserConfig().setGender(GenderUtils.genderToCode(data.get("gender")));
                model.expiresIn = data.get("expires_in");
                model.accessToken = data.get("access_token");
                model.refreshToken = data.get("refresh_token");
                model.avatarUrl = data.get("profile_image_url");
            } else if (platform == SHARE_MEDIA.QQ) {
                model.platform = "qq";
                model.openId = data.get("uid");
                model.nickname = StringUtil.nullToEmpty(data.get("screen_name"));
                ConfigAccess.getUserConfig().setGender(GenderUtils.genderToCode(data.get("gender")));
                model.expiresIn = data.get("expires_in");
                model.accessToken = data.get("access_token");
                model.avatarUrl = data.get("profile_image_url");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                model.platform = "weixin";
                model.unionId = data.get("unionid");
                model.openId = data.get("openid");
                model.nickname = StringUtil.nullToEmpty(data.get("screen_name"));
                ConfigAccess.getUserConfig().setGender(GenderUtils.genderToCode(data.get("gender")));
                model.expiresIn = data.get("expires_in");
                model.accessToken = data.get("access_token");
                model.refreshToken = data.get("refresh_token");
                model.avatarUrl = data.get("profile_image_url");
            }
            // Runs for every platform. A platform outside the three branches therefore still sends
            // the gender stored earlier and the device id, with all other fields unset.
            model.gender = ConfigAccess.getUserConfig().getGender();
            model.deviceId = ConfigAccess.getDeviceConfig().getWid();
            presenter.loginWithThirdParty(model);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(getContext(), "第三方登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(getContext(), "第三方登录被取消");
        }
    };


    @Override
    public void showError(String errMsg) {
    }

    /**
     * Closes with RESULT_OK when login finishes after a success; a failed login leaves the screen
     * open.
     */
    @Override
    public void onLoginFinished() {
        if (!loginSucceeded) {
            return;
        }
        baseActivity.setResult(Activity.RESULT_OK);
        baseActivity.finish();
    }

    @Override
    public void onLoginSucceeded(int loginType) {
        // Nothing closes here; the flag only lets the later onLoginFinished close the activity.
        loginSucceeded = true;
        //小米推送
        MiPushClient.setUserAccount(getContext(), ConfigAccess.getUserConfig().getUid(), null);
        // Matches the phone login screen: the raw uid is the push account, and its
        // Md5Util.digestLowerHex value is the alias.
        MiPushClient.setAlias(getContext(), Md5Util.digestLowerHex(ConfigAccess.getUserConfig().getUid()), null);
    }
}
