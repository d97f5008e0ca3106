/*
 * Hosts PartyMapFragment in a swipeable activity and finishes the activity on Back when base key
 * handling does not consume it.
 */
package cn.brasatra.app.main.recommend.detail.party;

import android.os.Bundle;
import android.view.KeyEvent;

import com.brasatra.uikit.activity.BaseSwipeActivity;
import com.brasatra.uikit.fragment.BaseFragment;

public class PartyMapActivity extends BaseSwipeActivity {
    @Override
    protected final BaseFragment createFragment(Bundle arguments) {
        return BaseFragment.getInstance(PartyMapFragment.class, arguments);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Base handling runs first, and its result decides whether Back closes the activity.
        boolean intercept = super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK && !intercept) {
            finish();
        }
        // Unconsumed keys other than Back pass through unchanged.
        return intercept;
    }
}
