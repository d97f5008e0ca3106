package cn.brasatra.app.content.user.personalHomepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.randeejia.modifyuseravtar.AppCallback;
import cn.randeejia.modifyuseravtar.AppUtil;
import cn.brasatra.app.MyApplication;
import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.state.CacheFlag;
import cn.brasatra.app.state.CacheToggle;
import cn.brasatra.app.ui.popupwindow.GetPicturePopupWindow;
import cn.brasatra.app.util.AreaUtils;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 描述：个人中心
 */
public class PersonalHomepageFragment extends BaseFragment implements PersonalHomepageContract.View {
    /**
     * Distinct request codes (1001 to 1004 in decimal) that the result handler below matches on.
     */
    public static final int REQUEST_LOGIN = 0x3e9;
    public static final int REQUEST_EDIT_INFO = 0x3ea;
    public static final int REQUEST_SETTINGS = 0x3eb;
    public static final int REQUEST_MESSAGES = 0x3ec;
    private static final String TAG12 = LogUtil.tagFor(PersonalHomepageFragment.class);
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.text_nickname)
    TextView textNickName;
    @BindView(R.id.text_hometown)
    TextView textHometown;
    @BindView(R.id.text_user_like)
    TextView textUserLike;
    @BindView(R.id.text_slogan)
    TextView textSlogan;
    @BindView(R.id.page)
    ViewPager viewPager;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.layout_nick_and_place)
    LinearLayout layoutNickAndPlace;
    @BindView(R.id.layout_user_like)
    LinearLayout layoutUserLike;
    @BindView(R.id.text_login_prompt)
    TextView textLoginPrompt;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_feedback)
    ImageView imgFeedback;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.text_unread_count)
    TextView textUnreadCount;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.text_set_cover)
    TextView textSetCover;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.layout_set_background)
    RelativeLayout backgroundLayout;
    @BindView(R.id.layout_scrollable)
    LinearLayout scrollableLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    private PersonalHomepageAdapter pagerAdapter;
    private PersonalHomepageContract.Presenter presenter;
    private GetPicturePopupWindow popupWindow;
    private AppBarLayout.LayoutParams appBarParams;
    private View contentView;

    /**
     * presenter is assigned only here; the load, refresh and click handlers below all use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PersonalHomepagePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_homepage, container, false);
    }

    /**
     * Applies the login-dependent view state first, then attaches the tab pager.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLoginState();
        setupViewPager();
    }

    /**
     * User info is fetched only when logged in; a logged-out user triggers no request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            presenter.loadUserInfo();
        }
    }

    @Override
    public void resetView() {

    }

    /**
     * Results other than RESULT_OK are ignored for every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_EDIT_INFO) {
            presenter.loadUserInfo();
        } else if (requestCode == REQUEST_LOGIN) {
            refreshLoginState();
            presenter.loadUserInfo();
        } else if (requestCode == REQUEST_SETTINGS) {
            refreshLoginState();
            // If the user logged out from settings, a CacheFlag and a CacheToggle event are
            // posted.
            if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new CacheFlag());
                org.greenrobot.eventbus.EventBus.getDefault().post(new CacheToggle());
            }
        } else if (requestCode == REQUEST_MESSAGES) {
            presenter.loadUnreadCount();
        }
    }

    /**
     * Reads the scroll container's layout params, changes them by login state, and writes them
     * back at the end.
     */
    private void refreshLoginState() {
        appBarParams = (AppBarLayout.LayoutParams) scrollableLayout.getLayoutParams();
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            appBarParams.setScrollFlags(5);
            imgMessage.setEnabled(true);
            imgMessage.setClickable(true);
            imgFeedback.setEnabled(true);
            imgFeedback.setClickable(true);
            layoutNickAndPlace.setVisibility(View.VISIBLE);
            layoutUserLike.setVisibility(View.VISIBLE);
            textSlogan.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
            textLoginPrompt.setVisibility(View.GONE);
            // Registers the refresh and offset listeners; this runs on every logged-in refresh.
            backgroundLayout.setEnabled(true);
            showUser(ConfigAccess.getUserConfig().buildUser());
            refreshLayout.setEnabled(true);
            setupListeners();
        } else {
            appBarParams.setScrollFlags(0);
            imgMessage.setEnabled(false);
            imgMessage.setClickable(false);
            textUnreadCount.setVisibility(View.GONE);
            imgFeedback.setEnabled(false);
            imgFeedback.setClickable(false);
            imgAvatar.setImageResource(R.drawable.default_avatar);
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(Integer.valueOf(R.color.color_gray17)).dontAnimate().into(imgBackground);
            textSetCover.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            textLoginPrompt.setVisibility(View.VISIBLE);
            backgroundLayout.setEnabled(false);
            layoutNickAndPlace.setVisibility(View.GONE);
            layoutUserLike.setVisibility(View.GONE);
            textSlogan.setVisibility(View.GONE);
            refreshLayout.setEnabled(false);
        }
        // Writing the params back is what applies the changed flags to the view.
        scrollableLayout.setLayoutParams(appBarParams);
    }

    /**
     * 设置ViewPagerTab
     */
    private void setupViewPager() {
        pagerAdapter = new PersonalHomepageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    /**
     * 设置监听事件
     */
    private void setupListeners() {
        refreshLayout.setColorSchemeResources(R.color.color_red, R.color.color_red,
                R.color.color_red, R.color.color_red);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadUserInfo();
                // 刷新Tab下的页面
                pagerAdapter.notifyDataSetChanged();

            }
        });
        // Keeps pull-to-refresh on only while the offset is zero or positive.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.error(TAG12, "onOffsetChanged=" + verticalOffset);
                // refreshLayout can be null here, and logged-out users never get refresh; both
                // cases exit early.
                if (refreshLayout == null) {
                    return;
                }
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    return;
                }
                if (verticalOffset >= 0) {
                    LogUtil.error(TAG12, "verticalOffset >=0:" + verticalOffset);
                    // Checking isEnabled() means the params are rewritten only when the offset
                    // crosses zero, not on every callback.
                    if (!refreshLayout.isEnabled()) {
                        refreshLayout.setEnabled(true);
                        appBarParams.setScrollFlags(5);
                        scrollableLayout.setLayoutParams(appBarParams);
                    }
                } else {
                    LogUtil.error(TAG12, "verticalOffset <0:" + verticalOffset);
                    if (refreshLayout.isEnabled()) {
                        refreshLayout.setEnabled(false);
                        appBarParams.setScrollFlags(3);
                        scrollableLayout.setLayoutParams(appBarParams);
                    }
                }
            }
        });
    }

    @OnClick({R.id.img_message, R.id.img_feedback, R.id.img_setting,
            R.id.layout_set_background, R.id.img_avatar, R.id.text_slogan,
            R.id.btn_login, R.id.layout_user_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_message:
                AboutMeManageActivity.start(this, REQUEST_MESSAGES, AboutMeManageActivity.TYPE_NOTICE);
                break;
            case R.id.img_feedback:
                // -1 matches none of the REQUEST_ codes, so no result from this screen is handled
                // here.
                AboutMeManageActivity.start(this, -1, AboutMeManageActivity.TYPE_SUGGESTION);
                break;
            case R.id.img_setting:
                AboutMeManageActivity.start(this, REQUEST_SETTINGS, AboutMeManageActivity.TYPE_SETTING);
                break;
            case R.id.layout_set_background:
                // A new popup is created on each tap; the camera and album choices use different
                // request codes.
                popupWindow = new GetPicturePopupWindow(getContext(), new GetPicturePopupWindow.GetPictureCallback() {
                    @Override
                    public void onTakePhoto() {
                        AppUtil.goToCamera((FragmentActivity) getContext(), 10001);
                    }

                    @Override
                    public void onSelectAlbum() {
                        AppUtil.goToAlbumOfSystem((FragmentActivity) getContext(), 10002);
                    }
                });
                popupWindow.show();
                // The callback receives the chosen image file and uploads it as the cover.
                AppUtil.setAppCallback(new AppCallback() {
                    @Override
                    public void onCallback(File file) {
                        presenter.uploadCover(file);
                    }
                });
                break;
            case R.id.img_avatar:
                // Logged-out taps on the avatar go to login, the same as btn_login.
                if (ConfigAccess.getUserConfig().isLoggedIn()) {
                    AboutMeManageActivity.start(this, -1, AboutMeManageActivity.TYPE_USER_INFO);
                } else {
                    LoginActivity.start(this, REQUEST_LOGIN, false);
                }
                break;
            case R.id.btn_login:
                LoginActivity.start(this, REQUEST_LOGIN, false);
                break;
            case R.id.text_slogan:
                AboutMeManageActivity.start(this, REQUEST_EDIT_INFO, AboutMeManageActivity.TYPE_USER_INFO);
                break;
            case R.id.layout_user_like:
                AboutMeManageActivity.start(this, REQUEST_EDIT_INFO, AboutMeManageActivity.TYPE_FOND_TAG);
        }
    }

    @Override
    public void showHomepage(HomepageData data) {
        showUser(data.user);
        if (!TextUtils.isEmpty(data.cover)) {
            showUnreadCount(data.cover);
        }
    }

    /**
     * A null user leaves every view unchanged; empty fields fall back to defaults or placeholder
     * text.
     */
    @Override
    public void showUser(User user) {
        if (user != null) {
            //显示头像
            if (TextUtils.isEmpty(user.avatar)) {
                imgAvatar.setImageResource(R.drawable.default_avatar);
            } else {
                ImageLoaderUtil.loadAvatar(user.avatar, imgAvatar);
            }
            //显示背景
            if (TextUtils.isEmpty(user.coverUrl)) {
                imgBackground.setBackgroundResource(R.color.color_gray21);
                textSetCover.setVisibility(View.VISIBLE);
            } else {
                textSetCover.setVisibility(View.GONE);
                ImageLoaderUtil.loadImage(user.coverUrl, imgBackground);
            }
            // "000000" is treated like an empty hometown and shows the unknown placeholder.
            if (!TextUtils.isEmpty(user.hometown) && !TextUtils.equals("000000", user.hometown)) {
                textHometown.setText(AreaUtils.getAddressName(AreaUtils.getCurrentAddress(), user.hometown));
            } else {
                textHometown.setText("故乡未知");
            }
            if (TextUtils.isEmpty(user.nickname)) {
                textNickName.setText("味小库");
            } else {
                textNickName.setText(user.nickname);
            }
            if (!TextUtils.isEmpty(user.getLikes())) {
                textUserLike.setText(user.getLikes());
            } else {
                textUserLike.setText("喜好未知");
            }
            if (TextUtils.isEmpty(user.instruction)) {
                textSlogan.setText("点击进去，用文字写下对美食的热爱");
            } else {
                textSlogan.setText(user.instruction);
            }
        }
    }

    @Override
    public void showCover(String url) {
        textSetCover.setVisibility(View.GONE);
        ImageLoaderUtil.loadImage(url, imgBackground);
    }

    /**
     * "0" hides the badge and posts a disabled CacheToggle; any other value shows the badge and
     * posts an enabled one.
     */
    @Override
    public void showUnreadCount(String count) {
        CacheToggle cacheToggle = new CacheToggle();
        // count must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException on anything else, including null.
        if (TextUtils.equals("0", count)) {
            cacheToggle.enabled = false;
            textUnreadCount.setVisibility(View.GONE);
        } else {
            cacheToggle.enabled = true;
            textUnreadCount.setVisibility(View.VISIBLE);
            // Values above 3 show as "...", so "5" shows "..." and "2" shows "2".
            if (Integer.valueOf(count) > 3) {
                textUnreadCount.setText("...");
            } else {
                textUnreadCount.setText(count);
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(cacheToggle);
    }

    /**
     * A null refreshLayout makes this a no-op.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
