/*
 * Shows confirmation and message dialogs by configuring a NormalDialogFragment builder and
 * displaying the result through the activity's support fragment manager under
 * NormalDialogFragment.TAG. The caller's listener is passed to each dialog. The methods differ
 * only in the main text and in which button labels they set.
 */
package cn.brasatra.app.util;

import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.dialog.NormalDialogFragment;

public class DialogUtil {

    /**
     * Asks "Are you sure you want to exit?", with confirm and cancel buttons.
     */
    public static void showExitConfirm(final BaseActivity activity, NormalDialogFragment.ButtonListener listener) {

        new NormalDialogFragment.Builder(activity)
                .setMainText("您确定要退出吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }

    /**
     * Same layout as the exit dialog, but the caller supplies the question text.
     */
    public static void showConfirmDialog(final BaseActivity activity, final String text, NormalDialogFragment.ButtonListener listener) {

        new NormalDialogFragment.Builder(activity)
                .setMainText(text)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }

    /**
     * Asks whether the modified information has already been saved.
     */
    public static void showSaveConfirm(final BaseActivity activity, NormalDialogFragment.ButtonListener listener) {

        new NormalDialogFragment.Builder(activity)
                .setMainText("您确定对修改的信息已经保存了吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }

    /**
     * Same confirm and cancel pair as showConfirmDialog, but with no message text.
     */
    public static void showEmptyConfirm(final BaseActivity activity, NormalDialogFragment.ButtonListener listener) {

        new NormalDialogFragment.Builder(activity)
                .setMainText("")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }

    /**
     * Sets only a cancel label, meaning "Got it", and no confirm text.
     */
    public static void showMessageDialog(final BaseActivity activity, String message, NormalDialogFragment.ButtonListener listener) {
        new NormalDialogFragment.Builder(activity)
                .setMainText(message)
                .setCancelText("知道了")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }
}
