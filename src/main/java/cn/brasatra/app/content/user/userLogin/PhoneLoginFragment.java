/*
 * Validates a phone number and password and sends them to LoginPresenter. On success it registers
 * the user's uid with Xiaomi push and closes the host activity with RESULT_OK. The input widgets
 * enable or disable the login button as the user types. onClick still repeats both checks before
 * any request, so the button state alone never decides whether a login is sent. Presenter results
 * come back through the LoginContract.View methods.
 */
package cn.brasatra.app.content.user.userLogin;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.user.findPassword.FindPasswordFragment;
import cn.brasatra.app.content.user.userRegister.RegisterFragment;
import cn.brasatra.app.content.user.widget.InputPasswordWidget;
import cn.brasatra.app.content.user.widget.InputPhoneNumberWidget;
import cn.brasatra.app.content.user.widget.PhoneInputCallback;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.InputMethodUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Md5Util;
import cn.brasatra.app.util.ToastUtil;
import cn.brasatra.app.util.Validator;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Phone-and-password login screen. The presenter is set in onCreate, and the view fields are filled by
 * PhoneLoginFragment_Unbinder.
 */
public class PhoneLoginFragment extends BaseFragment implements LoginContract.View {
    private LoginContract.Presenter presenter;

    @BindView(R.id.top_bar_title)
    TopTitleBarView topTitleBarView;
    @BindView(R.id.widget_phone_number)
    InputPhoneNumberWidget widgetPhoneNumber;
    @BindView(R.id.widget_password)
    InputPasswordWidget widgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    private static final String TAG = LogUtil.tagFor(PhoneLoginFragment.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created once per fragment instance, before any view exists, so clicks
        // and callbacks after onViewCreated can rely on it.
        presenter = new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topTitleBarView.setTitleOnClickListener(new TopTitleBarView.TitleBarListener() {
            @Override
            public void onBackClick(View v) {
                // In this listener, back in the title bar only hides the keyboard.
                InputMethodUtil.hideKeyboard(getContext(), widgetPhoneNumber);
            }

            @Override
            public void onRightClick(View v) {
            }
        });

        widgetPhoneNumber.setTextWatcherCallback(new PhoneInputCallback() {
            @Override
            public void onValidPhone() {
                // A valid phone number moves focus straight to the password field.
                widgetPhoneNumber.clearInputFocus();
                widgetPassword.focusInput();
            }

            @Override
            public void onInvalidPhone() {
            }
        });

        // The password widget reuses PhoneInputCallback: its valid and invalid events enable and
        // disable the login button.
        widgetPassword.setTextWatcherCallback(new PhoneInputCallback() {
            @Override
            public void onValidPhone() {
                // The isEnabled checks skip setEnabled when the button is already in the wanted
                // state.
                if (!btnLogin.isEnabled()) {
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void onInvalidPhone() {
                if (btnLogin.isEnabled()) {
                    btnLogin.setEnabled(false);
                }
            }
        });

        // Also sets the login button from the raw text length on every change, alongside the
        // callback above. Example: five characters disable it, six enable it.
        widgetPassword.setCallback(new InputPasswordWidget.PasswordChangeCallback() {

            @Override
            public void onPasswordChanged(Editable editable) {
                if (editable.length() >= 6) {
                    if (!btnLogin.isEnabled()) {
                        btnLogin.setEnabled(true);
                    }
                } else {
                    if (btnLogin.isEnabled()) {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });

    }

    @Override
    public boolean isBackHandled() {
        // Hides the keyboard on system back before the base class decides whether back is
        // consumed.
        InputMethodUtil.hideKeyboard(this.getContext(), widgetPhoneNumber);
        return super.isBackHandled();
    }

    @OnClick({R.id.btn_login, R.id.text_find_password, R.id.text_register, R.id.root_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The phone is checked first, so a bad phone only shows a toast and leaves the
                // button as it is. A bad password also disables the button until the password
                // widget enables it again. The request is sent only after both checks pass.
                if (!Validator.isMobile(widgetPhoneNumber.getPhoneNumber())) {
                    ToastUtil.showToast(getContext(), "手机号不能为空或格式不正确");
                } else if (!Validator.isValidPassword(widgetPassword.getPassword())) {
                    btnLogin.setEnabled(false);
                    ToastUtil.showToast(getContext(), getString(R.string.password_err_prompt));
                } else {
                    presenter.loginWithPhone(widgetPhoneNumber.getPhoneNumber(), widgetPassword.getPassword());
                }
                break;
            // Both casts assume the host is LoginActivity; any other host throws
            // ClassCastException.
            case R.id.text_find_password:
                ((LoginActivity) baseActivity).replaceFragment(new FindPasswordFragment());
                break;
            case R.id.text_register:
                ((LoginActivity) baseActivity).replaceFragment(new RegisterFragment());
                break;
            case R.id.root_view:
                InputMethodUtil.hideKeyboard(getContext(), widgetPhoneNumber);
                break;
        }
    }

    @Override
    public void showError(String errMsg) {
        ToastUtil.showToast(getContext(), errMsg);
    }

    @Override
    public void onLoginFinished() {
        // Only the loading indicator is cleared here; closing the screen is left to
        // onLoginSucceeded.
        hideLoading();
    }

    @Override
    public void onLoginSucceeded(int loginType) {
        //小米推送
        MiPushClient.setUserAccount(getContext(), ConfigAccess.getUserConfig().getUid(), null);
        // The push alias is the uid passed through Md5Util.digestLowerHex, while the line above
        // registers the raw uid as the push account.
        MiPushClient.setAlias(getContext(), Md5Util.digestLowerHex(ConfigAccess.getUserConfig().getUid()), null);
        InputMethodUtil.hideKeyboard(getContext(), widgetPhoneNumber);
        // RESULT_OK is set before finish() so the activity that started login can see the success.
        // The loginType argument is not used.
        baseActivity.setResult(Activity.RESULT_OK);
        baseActivity.finish();
    }

}
