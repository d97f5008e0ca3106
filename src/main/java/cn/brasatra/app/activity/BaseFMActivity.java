/*
 * Base activity for single-container screens. onCreate inflates a layout that holds a fragment
 * container and an empty-data view, binds views with ButterKnife, caches the support
 * FragmentManager and records the display size in pixels. Subclasses call super.onCreate first and
 * then one of the show methods, which depend on fragmentManager being set there.
 */
package cn.brasatra.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.R;
import cn.brasatra.app.fragment.BaseFragment;
import cn.brasatra.app.ui.view.EmptyDataView;
import cn.brasatra.app.util.LogUtil;

public class BaseFMActivity extends AppBaseActivity {

    private static final String TAG = LogUtil.makeLogTag(BaseFMActivity.class);
    protected FragmentManager fragmentManager;

    @BindView(R.id.custom_empty_data)
    EmptyDataView emptyDataView;
    /**
     * Display size in pixels, read once per onCreate from the default display.
     */
    public int screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Must come after setContentView so that emptyDataView can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public void showFragment(BaseFragment fragment) {
        fragmentManager.a().a(R.id.fragment_container, fragment).h();
    }

    public void showFragmentWithBackStack(BaseFragment fragment) {
        // Unlike showFragment, this records a back-stack entry named "TAG", and goBack counts
        // these entries.
        fragmentManager.a().b(R.id.fragment_container, fragment).addToBackStack("TAG").h();
    }

    public void showEmptyView(String text, int drawableId) {
        emptyDataView.setTextTitle(text);
        emptyDataView.setIconDrawable(getResources().getDrawable(drawableId));
        emptyDataView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyDataView.setTextTitle("");
        // Title and icon are cleared as well as the view being hidden, so a later showEmptyView
        // starts from a blank view.
        emptyDataView.setIconDrawable(null);
        emptyDataView.setVisibility(View.GONE);
    }

    public void goBack(){
        // With no back-stack entries there is nothing left to step back to inside this activity,
        // so the activity finishes.
        if (fragmentManager.getBackStackEntryCount() == 0){
            this.finish();
        } else {
            fragmentManager.d();
        }
    }

    /**
     * The signature fits an XML onClick handler; the view argument is ignored.
     */
    public void goBackOnClick(View view){
        goBack();
    }
}
