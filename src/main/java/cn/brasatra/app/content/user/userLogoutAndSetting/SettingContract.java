package cn.brasatra.app.content.user.userLogoutAndSetting;

/**
 * refresh sends the logout request, and onRefreshed reports that it succeeded.
 */
public interface SettingContract {

    interface Presenter {
        void refresh();
    }

    interface View {
        void onRefreshed();
    }

}
