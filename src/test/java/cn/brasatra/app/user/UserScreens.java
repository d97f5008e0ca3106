package cn.brasatra.app.user;

import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.robolectric.Robolectric;

import cn.brasatra.app.R;
import cn.brasatra.app.base.dialog.NormalDialogFragment;

/** Test helper, not a test: starts the account screens the way the program does and finds their parts. */
final class UserScreens {

    private UserScreens() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Types one character at a time, as the input widgets' watchers expect. */
    static void typeIn(View field, String text) {
        for (char c : text.toCharArray()) {
            ((android.widget.EditText) field).append(String.valueOf(c));
        }
    }

    static Fragment current(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(fragment);
        return fragment;
    }

    /** The confirm dialog shown by util/DialogUtil, once it is on screen. */
    static View dialog(FragmentActivity activity) {
        DialogFragment dialog = waitFor("the dialog", () -> (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NormalDialogFragment.TAG));
        idle();
        return dialog.getView();
    }

    /** The content of a popup window a screen keeps in a field (popups are not in the activity's views). */
    static View popup(Object screen, String field) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            android.widget.PopupWindow popup = (android.widget.PopupWindow) f.get(screen);
            assertNotNull(field + " is not shown", popup);
            idle();
            return popup.getContentView();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent type(int fragmentType) {
        return new Intent().putExtra("fragment_type", fragmentType);
    }
}
