/*
 * Shows or hides the soft keyboard through InputMethodManager. showKeyboard defers both focus and
 * display by 500 ms on a Handler, so it must be called on a thread that has a Looper. hideKeyboard
 * closes the keyboard for the window that the given view is attached to.
 */
package cn.brasatra.app.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtil {

    /**
     * 显示键盘
     *
     * @param editText 显示软键盘的编辑框
     */
    public static void showKeyboard(Context context, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // new Handler() binds to the calling thread's Looper. After 500 ms the runnable makes the
        // EditText focusable in touch mode, requests focus and then forces the keyboard up.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 500);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
