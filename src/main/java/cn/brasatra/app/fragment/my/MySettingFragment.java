/*
 * Settings screen that shows the cache size, a default rate and three on/off switches, and offers
 * profile editing and logout. bindSettings reads every value once, when the view is created. It
 * wires each switch straight to SettingsManager, so a flip is saved at once. Clicks open the
 * profile editor in the host activity, clear the cache, open a rate picker whose choice arrives in
 * onItemSelected, or confirm and run logout.
 */
package cn.brasatra.app.fragment.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.MyApplication;
import cn.brasatra.app.R;
import cn.brasatra.app.activity.AboutMeManageActivity;
import cn.brasatra.app.fragment.BaseFragment;
import cn.brasatra.app.fragment.dialog.NormalDialogFragment;
import cn.brasatra.app.manager.AppConfig;
import cn.brasatra.app.manager.SettingsManager;
import cn.brasatra.app.manager.UserSession;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.presenter.LoginPresenter;
import cn.brasatra.app.presenter.impl.LoginPresenterImpl;
import cn.brasatra.app.ui.popupwindow.DictPopupWindow;
import cn.brasatra.app.ui.view.SingleItemView;
import cn.brasatra.app.ui.view.SwitchStyleSettingView;
import cn.brasatra.app.ui.view.SwitchView;
import cn.brasatra.app.util.CacheUtil;
import cn.brasatra.app.util.DialogUtil;

import rx.Subscriber;

public class MySettingFragment extends BaseFragment implements DictPopupWindow.OnItemSelectListener {

    /**
     * Created in onCreate; it is used only for the logout request.
     */
    private LoginPresenter settingPresenter;

    @BindView(R.id.single_clear_cache)
    SingleItemView singleClearCache;
    @BindView(R.id.single_myself_info)
    SingleItemView singleMyselfInfo;
    @BindView(R.id.single_default_rate)
    SingleItemView singleDefaultRate;
    @BindView(R.id.switch_push)
    SwitchStyleSettingView pushSwitch;
    @BindView(R.id.switch_not_wifi)
    SwitchStyleSettingView notWifiSwitch;
    @BindView(R.id.switch_auto_play)
    SwitchStyleSettingView autoPlaySwitch;
    @BindView(R.id.text_logout)
    TextView textLogout;
    /**
     * Built in bindSettings with this fragment as listener, so its picks arrive in onItemSelected.
     */
    DictPopupWindow ratePopupWindow;

    public MySettingFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindSettings();
    }

    private void bindSettings() {
        singleClearCache.setRightTitleText(CacheUtil.getInstance().getCacheSize(getContext()));
        ratePopupWindow = new DictPopupWindow(getContext(), this);
        // The profile row and the logout text are shown only while UserSession reports a login;
        // logout hides them again.
        if (UserSession.getInstance(getContext()).isLogin()) {
            singleMyselfInfo.setVisibility(View.VISIBLE);
            textLogout.setVisibility(View.VISIBLE);
        } else {
            singleMyselfInfo.setVisibility(View.GONE);
            textLogout.setVisibility(View.GONE);
        }
        // The label is read from SettingsManager here, while onItemSelected writes picks to
        // AppConfig's rate config.
        singleDefaultRate.setRightTitleText(SettingsManager.getInstance(getContext()).getDefaultRate());
        pushSwitch.setState(SettingsManager.getInstance(getContext()).isPushEnabled());
        // Each listener saves the new state when the switch changes, so there is no separate save
        // step.
        pushSwitch.setSwitchListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean newState) {
                SettingsManager.getInstance(getContext()).setPushEnabled(newState);
            }
        });
        notWifiSwitch.setState(SettingsManager.getInstance(getContext()).isNotWifiEnabled());
        notWifiSwitch.setSwitchListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean newState) {
                SettingsManager.getInstance(getContext()).setNotWifiEnabled(newState);
            }
        });
        autoPlaySwitch.setState(SettingsManager.getInstance(getContext()).isAutoPlayEnabled());
        autoPlaySwitch.setSwitchListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean newState) {
                SettingsManager.getInstance(getContext()).setAutoPlayEnabled(newState);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingPresenter = new LoginPresenterImpl();
    }

    @OnClick({R.id.single_myself_info, R.id.single_clear_cache, R.id.single_default_rate
            , R.id.text_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            // The host activity must be an AboutMeManageActivity, or the cast throws.
            case R.id.single_myself_info:
                ((AboutMeManageActivity) activity).showFragment(new MyUpdateFragment());
                break;
            case R.id.single_clear_cache:
                // The cache is cleared with the application context, and the label is set to a
                // fixed zero text rather than measured again.
                CacheUtil.getInstance().clearCache(MyApplication.getAppContext());
                singleClearCache.setRightTitleText("0.0KB");
                break;
            case R.id.single_default_rate:
                // The popup is shown anchored on the profile row and then marked with the current
                // rate from AppConfig.
                ratePopupWindow.setDictType(4);
                ratePopupWindow.showAt(singleMyselfInfo);
                ratePopupWindow.setSelectedValue(AppConfig.getRateConfig().getRate());
                break;
            case R.id.text_logout:
                DialogUtil.showConfirmDialog(activity, new NormalDialogFragment.ButtonListener() {
                    @Override
                    public void onConfirm(View v) {
                        // The logout request is sent, and the local logout below runs straight
                        // away without waiting for it. RESULT_OK is set only when the request
                        // ends, whether it completes or fails.
                        requestSubscription = settingPresenter.logout(AppConfig.getInstance().getSid())
                                .b(new Subscriber<ResponseResult>() {
                                    @Override
                                    public void onCompleted() {
                                        activity.setResult(Activity.RESULT_OK);
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        activity.setResult(Activity.RESULT_OK);
                                        hideLoading();
                                    }

                                    @Override
                                    public void onNext(ResponseResult result) {
                                        handleLogout(result);
                                    }

                                    public void handleLogout(ResponseResult result) {

                                    }
                                });
                        // The local logout runs right after the request is sent; the two
                        // login-only views are then hidden, matching the logged-out branch of
                        // bindSettings.
                        AppConfig.getInstance().logout();
                        singleMyselfInfo.setVisibility(View.GONE);
                        textLogout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel(View v) {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemCancel(View v) {

    }

    @Override
    public void onItemSelected(View v) {
        // The tag must be a String rate. It goes to the label, to AppConfig's rate config and back
        // to the popup as its selected value.
        String rate = (String) v.getTag();
        singleDefaultRate.setRightTitleText(rate);
        AppConfig.getRateConfig().setRate(rate);
        ratePopupWindow.setSelectedValue(rate);
    }

}
