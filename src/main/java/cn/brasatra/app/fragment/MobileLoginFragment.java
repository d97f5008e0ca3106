/*
 * Phone-number login screen. The user enters a number, asks for an SMS code through the countdown
 * button, then submits the number, the code and the device id to LoginPresenter. A successful
 * login copies the payload into the shared UserSession, clears the inputs and closes the hosting
 * activity with RESULT_OK. The screen also offers social-platform login through
 * SocialLoginLinearLayout, which writes the session obtained from AppConfig directly. The
 * presenter and session are assigned in onViewCreated, so every handler relies on that having run.
 * The SMS request is held in its own field, apart from the login request.
 */
package cn.brasatra.app.fragment;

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
import cn.brasatra.app.config.AppConfig;
import cn.brasatra.app.config.UserSession;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.presenter.LoginPresenter;
import cn.brasatra.app.presenter.impl.LoginPresenterImpl;
import cn.brasatra.app.ui.bean.SocialPlatform;
import cn.brasatra.app.ui.view.SmsCodeCallback;
import cn.brasatra.app.ui.view.SmsCodeTextView;
import cn.brasatra.app.ui.view.SocialLoginLinearLayout;
import cn.brasatra.app.util.InputValidator;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ToastUtil;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 *   手机登陆fragment
 */

public class MobileLoginFragment extends BaseFragment implements SmsCodeCallback {

    /**
     * Log tag used when a social login reports an error.
     */
    private static final String TAG = LogUtil.makeTag(MobileLoginFragment.class);

    @BindView(R.id.text_mobile_number)
    EditText textMobileNumber;
    @BindView(R.id.text_sms_code)
    EditText textSmsCode;
    @BindView(R.id.btn_get_sms_code)
    SmsCodeTextView btnGetSmsCode;
    @BindView(R.id.layout_social_login)
    SocialLoginLinearLayout socialLoginLinearLayout;

    /**
     * presenter and userSession must be assigned by onViewCreated before any click handler or
     * saveLoginResult runs.
     */
    private LoginPresenter presenter;
    /**
     * mobileNumber and smsCode hold the last values read from the inputs and are overwritten on
     * each login or SMS click.
     */
    private String mobileNumber;
    private String smsCode;
    private UserSession userSession;
    /**
     * Holds only the SMS-code request, so M can cancel it. Login requests go into the inherited
     * requestSubscription.
     */
    private Subscription subscription;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The countdown button reports its send clicks to this fragment's onSendSmsClick.
        btnGetSmsCode.setOnClickCallBack(this);
        presenter = new LoginPresenterImpl();
        userSession = AppConfig.getUserSession();

        socialLoginLinearLayout.setCallBack(new SocialLoginLinearLayout.Callback() {
            @Override
            public void onPlatformSelected(SocialPlatform platform) {

                // Unlike phone login, the session is filled whenever a payload is present, and the
                // activity finishes on completion once a payload has been saved. Errors are only
                // logged and leave the screen open.
                requestSubscription = presenter.loginWithPlatform(platform).b(new Subscriber<ResponseResult<LoginResult>>() {

                    // Set once a payload has been stored, so onCompleted knows whether to close
                    // the activity.
                    private boolean loggedIn;

                    @Override
                    public void onNext(ResponseResult<LoginResult> loginResultResponseResult) {

                        handleResult(loginResultResponseResult);
                    }

                    @Override
                    public void onCompleted() {

                        if (loggedIn) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(TAG, e.getLocalizedMessage());
                    }

                    public void handleResult(ResponseResult<LoginResult> result) {
                        // A null payload leaves both the session and loggedIn untouched. Success
                        // here depends on whether a payload is present, not on isSuccess.
                        if (result.result != null) {
                            UserSession userSession = AppConfig.getUserSession();
                            userSession.setSid(result.result.sid);
                            userSession.setUid(result.result.uid);
                            userSession.setNickname(result.result.nickname);
                            userSession.setAvatar(result.result.avatar);
                            userSession.setGender(result.result.gender);
                            userSession.setLoggedIn(true);
                            loggedIn = true;
                        }
                    }
                });
            }
        });

    }

    @OnClick(R.id.btn_login)
    public void onClick(View v) {
        // The checks run in order: empty number, number format, empty code, code format. The first
        // failure shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(textMobileNumber.getText())) {
            ToastUtil.show(q(), "手机号不能为空");
            return;
        }
        mobileNumber = textMobileNumber.getText().toString();
        if (!InputValidator.isValidPhone(mobileNumber)) {
            ToastUtil.show(q(), "你输入的手机号不正确");
            return;
        }
        if (TextUtils.isEmpty(textSmsCode.getText())) {
            ToastUtil.show(q(), "验证码不能为空");
            return;
        }
        smsCode = textSmsCode.getText().toString();
        if (!InputValidator.isValidSmsCode(smsCode)) {
            ToastUtil.show(q(), "请输入正确的验证码");
            return;
        }

        requestSubscription = presenter.login(mobileNumber,
                smsCode,
                AppConfig.getDeviceInfo().getDeviceId())
                .b(new Observer<ResponseResult>() {
                    @Override
                    public void onNext(ResponseResult result) {

                        // The observer is typed on the raw ResponseResult, so the payload type is
                        // cast to LoginResult here.
                        handleResult((ResponseResult<LoginResult>) result);
                    }

                    @Override
                    public void onCompleted() {

                        // Both completion and error end with hideLoading.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {

                        hideLoading();
                        ToastUtil.show(q(), "登录失败，请稍后重试");
                    }

                    public void handleResult(ResponseResult<LoginResult> result) {
                        // Only isSuccess decides the outcome. On success the payload goes to
                        // saveLoginResult, the countdown and both inputs are reset, and the
                        // session is marked logged in before the activity finishes.
                        if (result.isSuccess()) {
                            saveLoginResult(result.result);
                            btnGetSmsCode.resetCountdown();
                            textMobileNumber.getText().clear();
                            textSmsCode.getText().clear();

                            AppConfig.getUserSession().setLoggedIn(true);

                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            // On failure only the code is cleared and the number is kept for
                            // another attempt. The server's message is then shown.
                            textSmsCode.getText().clear();
                            ToastUtil.show(q(), result.message);
                        }
                    }
                });

    }

    /**
     * Copies the five profile fields into the session captured in onViewCreated. It does not set
     * the logged-in flag; the caller sets that separately.
     */
    public void saveLoginResult(LoginResult result) {

        userSession.setSid(result.sid);
        userSession.setUid(result.uid);
        userSession.setNickname(result.nickname);
        userSession.setAvatar(result.avatar);
        userSession.setGender(result.gender);
    }

    @Override
    public void onSendSmsClick(View sender) {
        // The SMS button id is stored in the inherited clickedId field before validation, so it is
        // set even when validation fails.
        clickedId = R.id.btn_get_sms_code;

        if (TextUtils.isEmpty(textMobileNumber.getText())) {
            ToastUtil.show(q(), "手机号不能为空");
            return;
        }
        mobileNumber = textMobileNumber.getText().toString();
        if (!InputValidator.isValidPhone(mobileNumber)) {
            // An invalid number resets the countdown. A valid one starts it before the request is
            // sent, and a failed request resets it.
            btnGetSmsCode.resetCountdown();
            ToastUtil.show(q(), "你输入的手机号不正确");
            return;
        }

        btnGetSmsCode.startCountdown();


        // The literal "text" is passed to requestSmsCode as given. The returned subscription
        // replaces any earlier one held in subscription.
        subscription = presenter.requestSmsCode(mobileNumber, "text")
                .b(new Observer<ResponseResult>() {
                    @Override
                    public void onNext(ResponseResult result) {

                        handleResult(result);
                    }

                    // Completion needs no action, so after a successful send the countdown keeps
                    // running.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        hideLoading();
                        btnGetSmsCode.resetCountdown();
                        ToastUtil.show(q(), "验证码发送失败，请稍后重试");
                    }

                    public void handleResult(ResponseResult<Object> loginResultResponseResult) {
                        // Only a failed response has an effect: it resets the countdown and shows
                        // the server's message.
                        if (!loginResultResponseResult.isSuccess()) {
                            btnGetSmsCode.resetCountdown();
                            ToastUtil.show(q(), loginResultResponseResult.message);
                        }
                    }
                });

    }

    @Override
    public void M() {
        super.M();
        btnGetSmsCode.resetCountdown();
        // Besides resetting the countdown, M cancels an SMS request that is still running.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
