/*
 * Password-recovery screen that forwards each RegisterWidget action to FindPasswordPresenter and
 * turns the presenter's callbacks into toasts or a finished activity. The presenter is built in
 * onCreate, so it exists before onViewCreated wires the widget listener that calls it. After a
 * successful reset, the user id that the presenter stored in the user config is registered with
 * MiPush. The host activity then ends with RESULT_OK.
 */
package cn.brasatra.app.content.user.findPassword;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.widget.RegisterWidget;
import cn.brasatra.app.util.InputMethodUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Md5Util;
import cn.brasatra.app.util.ToastUtil;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 找回密码页面
 */
public class FindPasswordFragment extends BaseFragment implements FindPasswordContract.View {

    private static final String logTag = LogUtil.tagFor(FindPasswordFragment.class);

    @BindView(R.id.widget_register)
    RegisterWidget widgetRegister;

    private FindPasswordContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FindPasswordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        widgetRegister.setActionText("确认");
        widgetRegister.setPasswordWidgetHintText("请输入6～16位新密码");
        widgetRegister.setListener(new RegisterWidget.ActionListener() {

            @Override
            public void onActionClick(View v) {
                presenter.resetPassword(widgetRegister.getPhoneNumber(),
                        widgetRegister.getSmsCode(),
                        widgetRegister.getPassword());
            }

            @Override
            public void onSmsCodeClick(View v) {
                // The code button first goes through the registration check; the presenter
                // requests an SMS code only when the number turns out to be registered.
                presenter.checkPhoneNumber(widgetRegister.getPhoneNumber());
            }

            @Override
            public void onLinkClick(View v) {
                // The link requests a voice code directly, with no registration check.
                presenter.requestVoiceCode(widgetRegister.getPhoneNumber());
            }
        });
    }

    @OnClick(R.id.root_view)
    public void onClickedView(View view) {
        InputMethodUtil.hideKeyboard(getContext(), view);
    }

    @Override
    public void showFailure(String tip) {
        // showFailure resets the widget's code input before the toast, while showToast leaves the
        // widget as it is.
        widgetRegister.resetSmsCode();
        ToastUtil.showToast(getContext(), tip);
    }

    @Override
    public void onPasswordResetSuccess() {
        // The uid is read from the user config, which the presenter filled during its automatic
        // login just before calling this method; the alias is the lowercase hex MD5 of that same
        // uid.
        MiPushClient.setUserAccount(getContext(), ConfigAccess.getUserConfig().getUid(), null);
        MiPushClient.setAlias(getContext(), Md5Util.digestLowerHex(ConfigAccess.getUserConfig().getUid()), null);
        baseActivity.setResult(Activity.RESULT_OK);
        baseActivity.finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void onVoiceCodeSent() {
        ToastUtil.showToast(getContext(), getString(R.string.toast_voice_code_prompt));
    }
}
