/*
 * Settings screen for the "me" area. When the view is built, each row is filled from stored state:
 * cache size, profile row and logout button shown by login state, the video quality label, and
 * four switches backed by ServiceConfig. Every later change is written straight back to that
 * config. All row clicks go through one onClick, which navigates inside AboutMeManageActivity,
 * clears the cache, opens the quality popup or runs logout. Quality picks come back through
 * onClickItem. For logout, SettingPresenter makes the server call and the local session is wiped
 * here.
 */
package cn.brasatra.app.content.user.userLogoutAndSetting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.MyApplication;
import cn.brasatra.app.R;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.ServiceConfig;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.content.user.modifyUser.UpdateUserInfoFragment;
import cn.brasatra.app.ui.popupwindow.DictPopupWindow;
import cn.brasatra.app.ui.view.SingleItemView;
import cn.brasatra.app.ui.view.SwitchStyleSettingView;
import cn.brasatra.app.ui.view.SwitchView;
import cn.brasatra.app.util.CacheUtil;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.GenderUtils;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 我的-设置界面
 */
public class MySettingFragment extends BaseFragment implements SettingContract.View,
        DictPopupWindow.DictPopupCallback {

    //个人信息栏
    @BindView(R.id.single_myself_info)
    SingleItemView singleMyselfInfo;

    //清除缓存栏
    @BindView(R.id.single_clear_cache)
    SingleItemView singleClearCache;

    //清晰度选择栏
    @BindView(R.id.single_default_rate)
    SingleItemView singleDefaultRate;

    //退出按钮
    @BindView(R.id.text_logout)
    TextView textLogout;

    //推送
    @BindView(R.id.switch_push)
    SwitchStyleSettingView pushSwitch;
    @BindView(R.id.switch_not_wifi)
    SwitchStyleSettingView notWifiSwitch;
    //视频自动播放
    @BindView(R.id.switch_auto_play)
    SwitchStyleSettingView autoPlaySwitch;
    @BindView(R.id.switch_follow_model)
    SwitchStyleSettingView followModelSwitch;

    //清晰度选择弹窗
    DictPopupWindow ratePopup;

    /**
     * Created in onCreate, before any view exists, so it is ready when the logout dialog calls it.
     */
    private SettingContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new SettingPresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // The cache size is measured each time the view is built; clearing later sets the label
        // without measuring again.
        singleClearCache.setRightTitleText(CacheUtil.getInstance().getCacheSize(getContext()));
        ratePopup = new DictPopupWindow(getContext(), this);
        // The profile row and logout button appear only while a user is logged in; the logout
        // confirm handler hides them again.
        if (UserConfig.getInstance(getContext()).isLoggedIn()) {
            singleMyselfInfo.setVisibility(View.VISIBLE);
            textLogout.setVisibility(View.VISIBLE);
        } else {
            singleMyselfInfo.setVisibility(View.GONE);
            textLogout.setVisibility(View.GONE);
        }
        // The config holds a code; fromCode turns it into the shown label, and onClickItem
        // converts back with toCode.
        String rateTitle = GenderUtils.Quality.fromCode(ConfigAccess.getServiceConfig().getVideoRate());
        singleDefaultRate.setRightTitleText(rateTitle);

        // Each switch gets its saved value before its listener is attached, so restoring the state
        // cannot write back through the listener. After that, every toggle is saved at once.
        pushSwitch.setState(ServiceConfig.getInstance(getContext()).isPushSwitch());
        pushSwitch.setSwitchListener(new SwitchView.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean on) {
                ServiceConfig.getInstance(getContext()).setPushSwitch(on);
            }
        });
        notWifiSwitch.setState(ServiceConfig.getInstance(getContext()).isNotWifi());
        notWifiSwitch.setSwitchListener(new SwitchView.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean on) {
                ServiceConfig.getInstance(getContext()).setNotWifi(on);
            }
        });
        autoPlaySwitch.setState(ServiceConfig.getInstance(getContext()).isAutoPlay());
        autoPlaySwitch.setSwitchListener(new SwitchView.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean on) {
                ServiceConfig.getInstance(getContext()).setAutoPlay(on);
            }
        });
        followModelSwitch.setState(ServiceConfig.getInstance(getContext()).isFollowModel());
        followModelSwitch.setSwitchListener(new SwitchView.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean on) {
                ServiceConfig.getInstance(getContext()).setFollowModel(on);
            }
        });
    }

    @Override
    public void onLoggedOut() {

    }

    @OnClick({R.id.single_myself_info, R.id.single_clear_cache, R.id.single_default_rate,
            R.id.text_logout, R.id.single_about, R.id.single_shopping})
    public void onClick(View view) {
        switch (view.getId()) {
            //转修改用户页面
            case R.id.single_myself_info:
                // The host activity must be an AboutMeManageActivity; any other host throws
                // ClassCastException here.
                AboutMeManageActivity activity = (AboutMeManageActivity) baseActivity;
                activity.replaceFragment(new UpdateUserInfoFragment());
                break;
            //清除缓存
            case R.id.single_clear_cache:
                CacheUtil.getInstance().clearCache(MyApplication.getInstance());
                singleClearCache.setRightTitleText("0.0KB");
                break;
            //清晰度切换
            case R.id.single_default_rate:
                ratePopup.setType(DictPopupWindow.TYPE_QUALITY);
                // The popup is anchored to the profile row and then given the current label
                // through filter, the same call onClickItem makes after a pick.
                ratePopup.show(singleMyselfInfo);
                String rate = GenderUtils.Quality.fromCode(ConfigAccess.getServiceConfig().getVideoRate());
                ratePopup.filter(rate);
                break;
            //转我的购物车
            case R.id.single_shopping:
                AboutMeManageActivity.start(getContext(), -1, AboutMeManageActivity.TYPE_SHOP);
                break;
            //关于
            case R.id.single_about:
                AboutMeManageActivity.start(getContext(), -1, AboutMeManageActivity.TYPE_ABOUT);
                break;
            //退出按钮
            case R.id.text_logout:
                DialogUtil.showExitConfirm(baseActivity, new NormalDialogFragment.ButtonListener() {
                    @Override
                    public void onConfirm(View view) {
                        // logout() reads the sid as its argument at call time, so the request
                        // still carries it although the config is cleared a few steps later.
                        // Clearing first would send whatever sid remains after clear.
                        presenter.logout();
                        //如果第三方账号登录
                        if (!ConfigAccess.getUserConfig().isMobileLogin()) {
                            SHARE_MEDIA sharePlatform;
                            if (TextUtils.equals("weibo", ConfigAccess.getUserConfig().getPlatform())) {
                                sharePlatform = SHARE_MEDIA.SINA;
                            } else if (TextUtils.equals("weixin", ConfigAccess.getUserConfig().getPlatform())) {
                                sharePlatform = SHARE_MEDIA.WEIXIN;
                            } else if (TextUtils.equals("qq", ConfigAccess.getUserConfig().getPlatform())) {
                                sharePlatform = SHARE_MEDIA.QQ;
                            } else {
                                sharePlatform = null;
                            }
                            UMShareAPI.get(getContext()).deleteOauth(baseActivity, sharePlatform, null);
                        }
                        // Local state is wiped and the rows hidden right away, without waiting for
                        // the server's answer. RESULT_OK is set on the host activity for whoever
                        // started it.
                        ConfigAccess.getUserConfig().clear();

                        singleMyselfInfo.setVisibility(View.GONE);
                        textLogout.setVisibility(View.GONE);
                        baseActivity.setResult(Activity.RESULT_OK);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                break;
        }
    }

    @Override
    public void onCloseClick(View v) {
    }

    //点击清晰度列表时的回调
    @Override
    public void onClickItem(View v) {
        // Each list item carries its quality label as its tag. The label is shown, converted to a
        // code with toCode and saved, then passed to filter before the popup closes.
        String tag = (String) v.getTag();
        singleDefaultRate.setRightTitleText(tag);
        String rateCode = GenderUtils.Quality.toCode(tag);
        ConfigAccess.getServiceConfig().setVideoRate(rateCode);
        ratePopup.filter(tag);
        ratePopup.dismiss();
    }
}
