/*
 * Base activity that hosts fragments in a single container and can show or hide an empty-data
 * placeholder. onCreate sets the container layout, binds the placeholder view, caches the
 * FragmentManager and records the screen size, so subclasses must call super.onCreate before they
 * add fragments. addFragment keeps fragments off the back stack while replaceFragment pushes an
 * entry, and goBack uses that entry count to choose between popping and finishing.
 */
package cn.brasatra.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.fragment.FragmentBackUtils;
import cn.brasatra.app.ui.view.EmptyDataView;
import cn.brasatra.app.util.LogUtil;

public class BaseFMActivity extends BaseActivity {
    private static final String TAG = LogUtil.tagFor(BaseFMActivity.class);

    protected FragmentManager fragmentManager;

    @BindView(R.id.custom_empty_data)
    EmptyDataView emptyDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // Screen size in pixels is cached in screenWidth and screenHeight for subclasses and their
        // fragments.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public int screenWidth;
    public int screenHeight;

    /**
     * No back-stack entry is recorded, so calling goBack while only this fragment is shown
     * finishes the activity.
     */
    public void addFragment(BaseFragment fragment) {
        fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    public void replaceFragment(BaseFragment fragment) {
        // Every replacement is pushed under the same name "TAG", so goBack pops back to the
        // fragment that was shown before.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack("TAG").commit();

    }

    /**
     * id is a drawable resource id, used as the placeholder icon.
     */
    public void showEmptyView(String emptyTip, int id) {
        emptyDataView.setTextTitle(emptyTip);
        emptyDataView.setIconDrawable(getResources().getDrawable(id));
        emptyDataView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyDataView.setTextTitle("");
        emptyDataView.setIconDrawable(null);
        emptyDataView.setVisibility(View.GONE);
    }

    /**
     * After one replaceFragment the count is 1 and the pop restores the previous fragment; with no
     * entries the activity finishes.
     */
    public void goBack() {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Takes a View so that it can serve as a click handler.
     */
    public void goBackOnClick(View v){
        goBack();
    }

    @Override
    public void onBackPressed() {
        // Fragments get the first chance to consume the back press
        if (!FragmentBackUtils.handleActivityBackPress(this))
            super.onBackPressed();

    }
}
