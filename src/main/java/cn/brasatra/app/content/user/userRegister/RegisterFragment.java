/*
 * Hosts the registration form. Each widget action goes to a presenter created in onCreate, and the
 * presenter reports back through the view methods, which mostly show toasts. On success the
 * fragment links the stored user id with the push service and closes the hosting activity with
 * RESULT_OK. The presenter exists before the widget listener is set, because onCreate runs before
 * onViewCreated.
 */
package cn.brasatra.app.content.user.userRegister;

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

public class RegisterFragment extends BaseFragment implements RegisterContract.RegisterView {

    private static final String TAG = LogUtil.tagFor(RegisterFragment.class);
    @BindView(R.id.widget_register)
    RegisterWidget widgetRegister;

    private RegisterContract.RegisterPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RegisterPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        widgetRegister.setActionText("注册");
        widgetRegister.setPasswordWidgetHintText("请输入6～16位密码");
        widgetRegister.setListener(new RegisterWidget.ActionListener() {
            @Override
            public void onSmsCodeClick(View view) {
                // The code button starts with a registration check rather than a direct request;
                // the presenter asks for a text code only when that check succeeds.
                presenter.checkPhoneNumber(widgetRegister.getPhoneNumber());
            }

            @Override
            public void onActionClick(View view) {
                presenter.register(widgetRegister.getPhoneNumber(), widgetRegister.getSmsCode(), widgetRegister.getPassword());
            }

            @Override
            public void onLinkClick(View view) {
                // The link asks for the code by voice call, and success comes back through
                // showVoiceCodeSent.
                presenter.requestVoiceCode(widgetRegister.getPhoneNumber());
            }
        });
    }


    @OnClick(R.id.root_view)
    public void onClickedView(View view) {
        // A tap anywhere on the root layout hides the soft keyboard.
        InputMethodUtil.hideKeyboard(getContext(), view);
    }

    @Override
    public void showError(String message) {
        // The check and code-request failures arrive here and call resetSmsCode first;
        // registration and login failures arrive through showMessage, which only shows a toast.
        widgetRegister.resetSmsCode();
        ToastUtil.showToast(getContext(), message);
    }


    @Override
    public void onRegisterSuccess() {
        // register the logged-in user with the push service
        MiPushClient.setUserAccount(getContext(), ConfigAccess.getUserConfig().getUid(), null);
        // The alias is the lowercase hex MD5 of the uid, and both calls read the uid from the
        // config the presenter filled just before.
        MiPushClient.setAlias(getContext(), Md5Util.digestLowerHex(ConfigAccess.getUserConfig().getUid()), null);
        // RESULT_OK reaches the caller only after registration, login and the profile load have
        // all succeeded.
        baseActivity.setResult(Activity.RESULT_OK);
        baseActivity.finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void showVoiceCodeSent() {
        ToastUtil.showToast(getContext(), getString(R.string.toast_voice_code_prompt));
    }
}
