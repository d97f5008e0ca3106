/*
 * Builds a profile page inside a CoordinatorLayout: it inflates a layout with an app bar, avatar,
 * action icons, title widget, tabs and a view pager, and binds them through ButterKnife. Pages
 * appear only after setupPages supplies a FragmentManager; until then the pager has no adapter and
 * the tabs are empty. Clicks on the bound icons, the favourite row, the place text and the
 * btn_edit view all reach onViewClicked.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.content.user.personalHomepage.PersonalHomepageAdapter;

public class PersonalHomepageWidget extends CoordinatorLayout {

    private static final String TAG = "UserCenterWidget";

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.page)
    ViewPager viewPage;
    @BindView(R.id.layout_content)
    FrameLayout fragmentContentLayout;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_feedback)
    ImageView imgFeedback;
    @BindView(R.id.layout_favorite)
    LinearLayout layoutFavorite;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.layout_nick_and_place)
    LinearLayout nickAndPlaceLayout;
    @BindView(R.id.text_living_place)
    TextView textLivingPlace;
    @BindView(R.id.text_slogan)
    TextView textSlogan;
    @BindView(R.id.widget_title)
    PersonalHomepageTitleWidget widgetTitle;
    @BindView(R.id.img_header)
    ImageView imgHeader;

    /**
     * Not bound from the layout; the caller supplies it through setupPages or
     * setSwipeRefreshLayout, and it is only stored here.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    PersonalHomepageAdapter pagerAdapter;

    public PersonalHomepageWidget(Context context) {
        this(context, null);
    }

    public PersonalHomepageWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalHomepageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_personal_homepage, PersonalHomepageWidget.this);
        ButterKnife.bind(this);
    }

    /*****************************************************
     ************************ 对外操作接口  *********************
     ****************************************************/

    public void setupPages(SwipeRefreshLayout swipeRefreshLayout, FragmentManager fm) {
        //绑定swipeRefeshLayout
        this.setSwipeRefreshLayout(swipeRefreshLayout);
        // A new adapter is made on each call, so calling setupPages twice replaces the pages with
        // a fresh set from the given FragmentManager.
        pagerAdapter = new PersonalHomepageAdapter(fm);
        viewPage.setAdapter(pagerAdapter);
        // The adapter must be on the pager first, since the tabs are built from the pager's
        // adapter and then follow its page changes. The next line builds the tabs from the same
        // adapter again.
        tabLayout.setupWithViewPager(viewPage);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }


    /*****************************************************
     ************************ Event *********************
     ****************************************************/

    @OnClick(value = {R.id.img_message, R.id.img_setting, R.id.img_feedback, R.id.layout_favorite, R.id.img_avatar, R.id.text_living_place, R.id.btn_edit})
    public void onViewClicked(View view) {
        // Every id reaches the default branch and returns, so these clicks have no effect.
        switch (view.getId()) {
            default:
                return;
        }
    }

}
