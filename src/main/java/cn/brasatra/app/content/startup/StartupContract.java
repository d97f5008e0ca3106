package cn.brasatra.app.content.startup;

import cn.brasatra.app.content.startup.model.VersionInfoRoot;

/**
 * The presenter registers and then activates; View receives the resulting version info.
 */
public interface StartupContract {
    interface Presenter {
        void registerDevice();

        void activateDevice();
    }

    interface View {
        void onVersionInfoReceived(VersionInfoRoot root);
    }
}
