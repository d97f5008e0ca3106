/*
 * Base class for dialog fragments. onCreate sets a frameless, translucent, no-title style before
 * the dialog is built, and showDialog adds the fragment under the given tag in its own
 * transaction. Because the commit allows state loss, the dialog may not come back if the activity
 * is restored.
 */
package cn.brasatra.app.base.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 对话框基类：无边框、透明全屏窗口，对话框的内容和外部区域都由子类的布局决定
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * 显示对话框；Activity 已保存状态时也能提交
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        fragmentManager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
