package cn.brasatra.app.util;

import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.dialog.NormalDialogFragment;

public class DialogUtil {

    public static void showExitConfirm(final BaseActivity activity, NormalDialogFragment.ButtonListener listener) {

        new NormalDialogFragment.Builder(activity)
                .setMainText("您确定要退出吗？")
                .setConfirmText("")
                .setCancelText("")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }

    public static void showConfirm(final BaseActivity activity, final String text, NormalDialogFragment.ButtonListener listener) {

        new NormalDialogFragment.Builder(activity)
                .setMainText(text)
                .setConfirmText("")
                .setCancelText("")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }

    public static void showSaveConfirm(final BaseActivity activity, NormalDialogFragment.ButtonListener listener) {

        new NormalDialogFragment.Builder(activity)
                .setMainText("您确定对修改的信息已经保存了吗？")
                .setConfirmText("")
                .setCancelText("")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }

    public static void showEmptyConfirm(final BaseActivity activity, NormalDialogFragment.ButtonListener listener) {

        new NormalDialogFragment.Builder(activity)
                .setMainText("")
                .setConfirmText("")
                .setCancelText("")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }

    public static void showMessageDialog(final BaseActivity activity, String message, NormalDialogFragment.ButtonListener listener) {
        new NormalDialogFragment.Builder(activity)
                .setMainText(message)
                .setCancelText("")
                .setListener(listener)
                .build().showDialog(activity.getSupportFragmentManager(), NormalDialogFragment.TAG);
    }
}
