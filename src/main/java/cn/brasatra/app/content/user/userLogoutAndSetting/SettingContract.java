package cn.brasatra.app.content.user.userLogoutAndSetting;

/**
 * logout sends the logout request, and onLoggedOut reports that it succeeded.
 */
public interface SettingContract {

    interface Presenter {
        void logout();
    }

    interface View {
        void onLoggedOut();
    }

}
