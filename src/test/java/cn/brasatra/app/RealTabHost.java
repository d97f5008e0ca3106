package cn.brasatra.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test helper, not a test: Robolectric's own TabHost and TabSpec shadows keep the tab indicators
 * out of the TabWidget (MainActivity styles them there); these empty shadows let the real code run.
 * Named in robolectric.properties, so every test uses them.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
