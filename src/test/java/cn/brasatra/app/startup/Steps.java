package cn.brasatra.app.startup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;

import org.robolectric.Robolectric;

import cn.brasatra.app.content.startup.MainActivity;

/** Test helper, not a test: a step the homepage tests share. */
public final class Steps {

    private Steps() {
    }

    /** The main screen as the launcher path opens it, showing the tab at this index. */
    public static MainActivity mainOnTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
