/*
 * Pairs the password-recovery screen with its presenter: the presenter receives the phone number,
 * code and new password, and answers through toasts, failures, a voice-code notice and reset
 * success.
 */
package cn.brasatra.app.content.user.findPassword;

/**
 * MVP-找回密码
 */

public interface FindPasswordContract {
    interface View {
        void showToast(String msg);

        void showFailure(String msg);

        void onVoiceCodeSent();

        void onPasswordResetSuccess();
    }

    interface Presenter {
        void checkPhoneNumber(String phoneNumber);

        void requestSmsCode(String phoneNumber);

        void requestVoiceCode(String phoneNumber);

        void resetPassword(String phoneNumber, String smsCode, String password);
    }
}
