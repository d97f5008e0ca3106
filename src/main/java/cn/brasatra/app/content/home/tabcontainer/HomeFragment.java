/*
 * Hosts the home tabs: a ViewPager with TabPagerAdapter pages linked to a TabLayout, plus a guide
 * widget for fond tags. onCreateView keeps the inflated root across view recreations and sets
 * isViewReused, so onViewCreated runs initViews only after the first inflate. Tapping the guide's
 * text opens about-me, going through login first when logged out. onActivityResult chains a
 * successful login into about-me and hides the guide when about-me returns OK. The closed flag in
 * the service config decides whether the guide shows and whether page changes slide it.
 */
package cn.brasatra.app.content.home.tabcontainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.content.user.userLogin.LoginActivity;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.ui.widget.FondTagGuideWidget;
import cn.brasatra.app.util.LogUtil;

public class HomeFragment extends BaseFragment {

    /**
     * Request codes that onActivityResult uses to tell login and about-me results apart.
     */
    public static final int REQUEST_LOGIN = 1001;
    public static final int REQUEST_ABOUT_ME = 1002;

    private final static String TAG = LogUtil.tagFor(HomeFragment.class);

    private View rootView;
    /**
     * True when onCreateView returned the cached rootView, whose adapter and listeners from
     * initViews are already attached.
     */
    private boolean isViewReused;

    @BindView(R.id.page)
    ViewPager viewPager;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.top_bar_title)
    TopTitleBarView mTopTitleView;
    @BindView(R.id.layout_content)
    FrameLayout contentLayout;
    @BindView(R.id.widget_fond_tag_guide)
    FondTagGuideWidget fondTagGuideWidget;

    TabPagerAdapter pagerAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            isViewReused = false;
            rootView = inflater.inflate(R.layout.fragment_home, parent, false);
        } else {
            isViewReused = true;
            // A reused root may still sit in its old parent; a view can have only one parent, so
            // it is removed first.
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipping on reuse avoids adding a second page-change listener and a new adapter to the
        // same views.
        if (!isViewReused)
            initViews();
    }


    private void initViews() {
        //标签引导栏
        fondTagGuideWidget.setCallback(new FondTagGuideWidget.GuideCallback() {
            @Override
            public void onTextClicked(View view) {
                // Logged-out users go to login, and its OK result opens about-me in
                // onActivityResult.
                if (ConfigAccess.getUserConfig().isLoggedIn()) {
                    //关于我
                    AboutMeManageActivity.start(HomeFragment.this, REQUEST_ABOUT_ME, AboutMeManageActivity.TYPE_FOND_TAG);
                } else {
                    LoginActivity.startForResultFromFragment(HomeFragment.this, REQUEST_LOGIN, false);
                }
            }

            @Override
            public void onCloseClicked(View view) {
                // The stored flag is read by initViews on a fresh inflate and by onPageSelected.
                ConfigAccess.getServiceConfig().setFondTagGuideClosed(true);
            }
        });

        // A closed guide stays hidden; otherwise it slides in for the first page.
        if (ConfigAccess.getServiceConfig().isFondTagGuideClosed()) {
            fondTagGuideWidget.setVisibility(View.GONE);
        } else {
            fondTagGuideWidget.slideIn();
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Once closed, page changes no longer move the guide; otherwise it shows only on
                // page 0.
                if (!ConfigAccess.getServiceConfig().isFondTagGuideClosed()) {
                    if (position == 0) {
                        fondTagGuideWidget.slideIn();
                    } else {
                        fondTagGuideWidget.slideOut();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager links tabs and pages, and setTabsFromPagerAdapter then builds the
        // tabs from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login goes straight to about-me with REQUEST_ABOUT_ME, so its result lands
        // in the branch below.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                //进入关于我
                AboutMeManageActivity.start(HomeFragment.this, REQUEST_ABOUT_ME, AboutMeManageActivity.TYPE_FOND_TAG);
            }
        } else if (requestCode == REQUEST_ABOUT_ME) {
            // This only hides the widget in this view; the config's closed flag is not set here.
            if (resultCode == Activity.RESULT_OK) {
                //隐藏标签引导栏
                fondTagGuideWidget.setVisibility(View.GONE);
            }
        }
    }
}
