/*
 * Base activity that gives subclasses a reusable loading dialog and a network-error view, and
 * passes lifecycle and result events on to the analytics and sharing SDKs. onResume and onPause
 * report each visible period to both StatService and MobclickAgent. onActivityResult hands results
 * to UMShareAPI after the framework has handled them. showNetException and hideNetException switch
 * a single overlay kept in netExceptionView, and onRetry, which that view calls through the
 * listener registered on it, only hides it.
 */
package cn.brasatra.app.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import cn.brasatra.app.base.dialog.LoadingDialogFragment;
import cn.brasatra.app.ui.view.NetExceptionView;
import cn.brasatra.app.util.LogUtil;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * activity 基类
 */
public class BaseActivity extends AppCompatActivity implements NetExceptionView.ExceptionHandlerListener {

    /**
     * Null until the first showNetException call; after that the same view is reused and only its
     * visibility changes.
     */
    protected NetExceptionView netExceptionView;

    /**
     * This two-argument overload is called only for activities with a persistable mode, so
     * ordinary startup goes through onCreate(Bundle) instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }


    /**
     * Created on the first showLoading call and kept, so later calls reuse the same fragment
     * instance.
     */
    private LoadingDialogFragment loadingDialog;

    public void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogFragment();
            }
            // isAdded keeps the same fragment from being shown a second time while it is still
            // attached.
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(getSupportFragmentManager(), LoadingDialogFragment.TAG);
            }
        } catch (Exception e) {
            // Any exception from creating or showing the dialog is logged and swallowed, so a call
            // at an unsuitable point in the lifecycle just shows nothing.
            LogUtil.error(LoadingDialogFragment.TAG, e.getLocalizedMessage());
        }

    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    public void showNetException(Activity activity) {
        if (netExceptionView == null) {
            // The overlay is added with the window's own layout attributes, so it is sized like
            // the window.
            WindowManager.LayoutParams l = activity.getWindow().getAttributes();
            netExceptionView = new NetExceptionView(this);
            netExceptionView.setExceptionHandlerListener(this);
            activity.getWindow().addContentView(netExceptionView, l);
        } else {
            netExceptionView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNetException() {
        if (netExceptionView != null) {
            netExceptionView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach UMShareAPI after super, so flows the sharing SDK launched from this
        // activity receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRetry() {
        // A subclass that overrides this must call super or hide the view itself, or the error
        // view stays shown.
        hideNetException();
    }
}
