/*
 * Base for activities that host fragments in one container and can show an empty-data placeholder.
 * onCreate sets the shared container layout, binds emptyDataView, and caches the fragment manager
 * and the screen size, so every other method must run after it. showFragment adds without a
 * back-stack entry, and replaceFragment pushes one. goBack and onBackPressed pop those entries
 * before closing the activity.
 */
package cn.brasatra.app.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.fragment.FragmentBackUtils;
import cn.brasatra.app.ui.view.EmptyDataView;
import cn.brasatra.app.util.LogUtil;

/**
 * 带有fragment的activity基类
 */
public class BaseFMActivity extends BaseActivity {

    private static final String TAG = LogUtil.tagFor(BaseFMActivity.class);

    protected FragmentManager fragmentManager;
    @BindView(R.id.custom_empty_data)
    EmptyDataView emptyDataView;

    /**
     * Pixel size of the default display, read once in onCreate.
     */
    public int screenWidth;
    public int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 显示fragment
     *
     * @param fragment
     */
    public void showFragment(BaseFragment fragment) {
        // No back-stack entry is recorded, so goBack cannot remove this fragment; it stays until
        // the activity finishes.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment).commit();

    }

    public void replaceFragment(BaseFragment fragment) {
        // Each replacement adds one back-stack entry under the same name, so goBack undoes
        // replacements one at a time.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack("TAG").commit();
    }

    /**
     * 显示空页面
     *
     * @param tips     提示文字
     * @param drawable 显示图片
     */
    public void showEmptyView(String tips, int drawable) {
        emptyDataView.setTextTitle(tips);
        // drawable must be a valid drawable resource id; Resources.getDrawable throws for an
        // unknown id.
        emptyDataView.setIconDrawable(getResources().getDrawable(drawable));
        emptyDataView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空页面
     */
    public void hideEmptyView() {
        // Text and icon are cleared as well as hidden, so a later showEmptyView starts from a
        // blank view.
        emptyDataView.setTextTitle("");
        emptyDataView.setIconDrawable(null);
        emptyDataView.setVisibility(View.GONE);

    }


    public void goBack() {
        // With no back-stack entries, for example when only showFragment has been used, goBack
        // closes the activity.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Takes a View so it can serve as an XML onClick handler.
     */
    public void goBackOnClick(View view) {
        goBack();
    }

    @Override
    public void onBackPressed() {
        // FragmentBackUtils gets the first chance, and a true result skips the default back
        // handling.
        if (FragmentBackUtils.handleActivityBackPress(this)) {
            return;
        }
        super.onBackPressed();
    }
}
