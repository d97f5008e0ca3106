/*
 * Base fragment that stores its host activity and child FragmentManager in onCreate, binds views
 * in onViewCreated, releases them in onDestroyView, and unsubscribes the shared subscription in
 * onDestroy. One loading dialog is created on first use and shown through the child manager. A
 * network-error view is added to the activity window once; after that it is only switched between
 * visible and gone. Back presses go to FragmentBackUtils, and a retry from the error view just
 * hides that view.
 */
package cn.brasatra.app.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.dialog.LoadingDialogFragment;
import cn.brasatra.app.ui.view.NetExceptionView;
import cn.brasatra.app.util.LogUtil;

import rx.Subscription;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements BackPressHandler, NetExceptionView.ExceptionHandlerListener {

    private static final String TAG = LogUtil.tagFor(BaseFragment.class);

    protected Unbinder unbinder;

    /**
     * Only one subscription is tracked. Assigning a new one does not end the previous one;
     * onDestroy unsubscribes whatever is held at that point.
     */
    protected Subscription subscription;

    /**
     * Stays null until the first showLoading call, then is kept and reused; hideLoading checks for
     * that null.
     */
    private LoadingDialogFragment loadingDialog;

    protected BaseActivity baseActivity;

    protected NetExceptionView netExceptionView;

    /**
     * Set in onCreate, so showLoading must not run before onCreate.
     */
    private FragmentManager fragmentManager;

    protected int fragmentIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        fragmentManager = getChildFragmentManager();
    }

    /**
     * 绑定ButterKnife
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Overrides must call super. Otherwise unbinder stays null and onDestroyView() throws
        // NullPointerException.
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * 显示进度框
     */
    public void showLoading() {
        // Any exception from creating or showing the dialog is logged and dropped, so the dialog
        // may simply not appear.
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogFragment();
            }
            // Skips the show call while this same instance is already added, so repeated calls do
            // not stack dialogs.
            if (loadingDialog.isAdded()) {
                return;
            }
            loadingDialog.show(fragmentManager, LoadingDialogFragment.TAG);
        } catch (Exception e) {
            LogUtil.error(LoadingDialogFragment.TAG, e.getLocalizedMessage());
        }
    }

    /**
     * 隐藏进度框
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 视图释放
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 销毁，关闭RxJava订阅者
     */
    @Override
    public void onDestroy() {
        // A null subscription, or one already unsubscribed, is skipped; super.onDestroy runs last.
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        super.onDestroy();
    }

    /**
     * Fragment返回处理
     */
    @Override
    public boolean isBackHandled() {
        // Delegates to this fragment's own children through getChildFragmentManager(), so nested fragments are asked
        // first.
        return FragmentBackUtils.handleFragmentBackPress(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示网络异常
     */
    public void showNetException(Activity activity) {
        // The first call adds a new view with the window's current layout params; later calls only
        // make it visible again, so each fragment instance adds it once.
        if (netExceptionView == null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            netExceptionView = new NetExceptionView(getContext());
            netExceptionView.setExceptionHandlerListener(this);
            activity.getWindow().addContentView(netExceptionView, lp);
        } else {
            netExceptionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏网络异常
     */
    public void hideNetException() {
        if (netExceptionView != null) {
            netExceptionView.setVisibility(View.GONE);
        }
    }

    /**
     * 重试回调
     */
    @Override
    public void onRetry() {
        // Retry only hides the error view; an override must call super to keep that.
        hideNetException();
    }
}
