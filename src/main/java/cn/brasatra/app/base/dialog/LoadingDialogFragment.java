/*
 * Builds the dialog's view in code: a FrameLayout holding one wrap-sized ProgressBar, centred
 * through the layout params' gravity, inside the frameless translucent window the base class sets
 * up. The root takes its size from the dialog window. TAG is derived from the class by LogUtil.
 */
package cn.brasatra.app.base.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.brasatra.app.util.LogUtil;

/**
 * 加载中对话框：屏幕中间一个转圈的进度条
 */
public class LoadingDialogFragment extends BaseDialogFragment {
    public static final String TAG = LogUtil.tagFor(LoadingDialogFragment.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}
