/*
 * Mobile number and SMS code login screen that checks input, then hands the work to a
 * MobileLoginContract presenter and reacts to its callbacks. The get-code button calls back into
 * onGetSmsCodeClick, the login button into onClick, and the social login layout passes a
 * SocialLoginBean to presenter.socialLogin. A successful login sets RESULT_OK on the host activity
 * and finishes it, so callers using LoginActivity's start helpers receive that result.
 */
package cn.brasatra.app.content.user.userLogin;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.bean.SocialLoginBean;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.ui.view.SmsCodeCallback;
import cn.brasatra.app.ui.view.SmsCodeTextView;
import cn.brasatra.app.ui.view.SocialLoginLinearLayout;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Validator;
import cn.brasatra.app.util.ToastUtil;

public class MobileLoginFragment extends BaseFragment implements MobileLoginContract.MobileLoginView,
        SmsCodeCallback {
    private static final String LOG_TAG = LogUtil.tagFor(MobileLoginFragment.class);

    /**
     * These hold the last values read from the inputs and are filled only when the matching field
     * is non-empty.
     */
    private String mobileNumber;
    private String smsCode;

    private MobileLoginContract.MobileLoginPresenter presenter;

    @BindView(R.id.text_mobile_number)
    EditText textMobileNumber;
    @BindView(R.id.text_sms_code)
    EditText textSmsCode;
    @BindView(R.id.btn_get_sms_code)
    SmsCodeTextView btnGetSmsCode;
    @BindView(R.id.layout_social_login)
    SocialLoginLinearLayout socialLoginLinearLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MobileLoginPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnGetSmsCode.setOnClickCallBack(this);

        // This replaces the presenter created in onCreate, so the social login callback and all
        // later clicks use this instance.
        presenter = new MobileLoginPresenterImpl(this);
        socialLoginLinearLayout.setCallBack(new SocialLoginLinearLayout.SocialLoginCallBack() {
            @Override
            public void onLogin(SocialLoginBean bean) {
                // 调用社会化登录
                presenter.socialLogin(bean);
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        // Checks run in this order and stop at the first failure with a toast: empty number, bad
        // number format, empty code, bad code format; only input that passes all four reaches
        // presenter.login.
        if (TextUtils.isEmpty(textMobileNumber.getText())) {
            ToastUtil.showToast(getContext(), "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            mobileNumber = textMobileNumber.getText().toString();
            if (!Validator.isMobile(mobileNumber)) {
                ToastUtil.showToast(getContext(), "\u4f60\u8f93\u5165\u7684\u624b\u673a\u53f7\u4e0d\u6b63\u786e");
            } else {
                if (TextUtils.isEmpty(textSmsCode.getText())) {
                    ToastUtil.showToast(getContext(), "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    smsCode = textSmsCode.getText().toString();
                    if (!Validator.isSmsCode(smsCode)) {
                        ToastUtil.showToast(getContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
                    } else {
                        //登录
                        presenter.login(mobileNumber, smsCode);
                    }
                }
            }

        }
    }

    @Override
    public void onGetSmsCodeClick(View view) {
        clickedViewId = R.id.btn_get_sms_code;
        if (TextUtils.isEmpty(textMobileNumber.getText())) {
            ToastUtil.showToast(getContext(), "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            mobileNumber = textMobileNumber.getText().toString();
            if (!Validator.isMobile(mobileNumber)) {
                // An invalid number resets the button, while an empty number shows only the toast.
                btnGetSmsCode.reset();
                ToastUtil.showToast(getContext(), "\u4f60\u8f93\u5165\u7684\u624b\u673a\u53f7\u4e0d\u6b63\u786e");
            } else {
                textSmsCode.requestFocus();
                // The countdown starts before the request is sent and focus moves to the code
                // field; the second argument to getSmsCode is the fixed value "text".
                btnGetSmsCode.startCountDown();
                presenter.getSmsCode(mobileNumber, "text");
            }
        }
    }

    // stop the running countdown before the fragment is torn down
    @Override
    public void onDestroy() {
        // The bound field is null when the view was never bound, and reset is then skipped.
        if (btnGetSmsCode != null) {
            btnGetSmsCode.reset();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess(int model) {
        // Only model 1 resets the button and clears both inputs; any other value leaves them as
        // typed, and either way the activity finishes with RESULT_OK.
        if (model == 1) {
            btnGetSmsCode.reset();
            textMobileNumber.getText().clear();
            textSmsCode.getText().clear();
        }
        baseActivity.setResult(Activity.RESULT_OK);
        baseActivity.finish();
    }

    @Override
    public void onLoginError(String errorMessage) {
        // On failure only the code is cleared, so the number stays for a retry, and the
        // presenter's message is shown as a toast.
        textSmsCode.getText().clear();
        ToastUtil.showToast(getContext(), errorMessage);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

}
