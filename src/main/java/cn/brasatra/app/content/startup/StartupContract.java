package cn.brasatra.app.content.startup;

import cn.brasatra.app.content.startup.model.VersionInfoRoot;

/**
 * The presenter registers and then activates; View2 receives the resulting version info.
 */
public interface StartupContract {
    interface Presenter {
        void registerDevice();

        void activateDevice();
    }

    interface View2 {
        void onVersionInfoReceived(VersionInfoRoot root);
    }
}
