/*
 * Declares the two sides of the registration screen: the view that the presenter reports results
 * to, and the presenter actions that the view triggers from user input.
 */
package cn.brasatra.app.content.user.userRegister;

public interface RegisterContract {

    interface RegisterView {

        void showError(String message);

        void onRegisterSuccess();

        void showMessage(String message);

        void showVoiceCodeSent();
    }

    interface RegisterPresenter {

        void checkPhoneNumber(String phone);

        void requestSmsCode(String phone);

        void requestVoiceCode(String phone);

        void register(String phone, String smsCode, String password);

    }
}
