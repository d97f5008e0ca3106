/*
 * Main screen, made of a bottom tab bar of three fragments and a background upgrade check.
 * onCreate binds views and builds the tabs from three index-aligned arrays: fragment classes, icon
 * selectors and the title string array. It then creates the upgrade presenter and starts loading.
 * The check runs in two chained steps: onNext from prepare() triggers checkVersion with the stored
 * account's user ID, token and device ID. A non-null result makes UpgradeHelper show the
 * no-disturb dialog. versionSubscription holds whichever subscription was stored last, and
 * onDestroy releases it.
 */
package cn.brasatra.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.MyApplication;
import cn.brasatra.app.R;
import cn.brasatra.app.data.UserAccount;
import cn.brasatra.app.fragment.SkillFragment;
import cn.brasatra.app.fragment.my.MyFragment;
import cn.brasatra.app.fragment.topic.HomeFragment;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.VersionInfoRoot;
import cn.brasatra.app.presenter.UpgradePresenter;
import cn.brasatra.app.presenter.impl.UpgradePresenterImpl;
import cn.brasatra.app.ui.view.NoDisturbUpgradeDialog;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.UpgradeHelper;

import rx.i;
import rx.j;

public class MainActivity extends AppBaseActivity {

    public static final String TAG = LogUtil.makeLogTag(MainActivity.class);

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * Index-aligned with tabIcons and tabTitles. setupTabs loops over this array's length, so the
     * title string array must have at least three entries.
     */
    private Class<?>[] tabFragments = {HomeFragment.class, SkillFragment.class, MyFragment.class};

    private int[] tabIcons = new int[]{R.drawable.selector_home_btn, R.drawable.selector_tips_btn,
            R.drawable.selector_me_btn};
    private String[] tabTitles;
    private LayoutInflater inflater;
    @BindView(R.id.dialog_upgrade_nav)
    NoDisturbUpgradeDialog disturbUpgradeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved support-fragment state before super.onCreate keeps old tab fragments
        // from being restored; the tab host builds them again instead.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tabTitles = getResources().getStringArray(R.array.bottom_tab_menu_text);
        setupTabs();
        // Must be set before loadUpgradeInfo, which calls prepare() on it.
        upgradePresenter = new UpgradePresenterImpl();
        loadUpgradeInfo();
    }

    private void setupTabs() {
        inflater = LayoutInflater.from(this);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);
        for (int i = 0, len = tabFragments.length; i < len; i++) {
            // Each tab is tagged with its title.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i]).
                    setIndicator(createTabView(i));
            mTabHost.addTab(tabSpec, tabFragments[i], null);
            // Child i of the tab widget is the indicator just added; it gets a transparent
            // background so only the custom view shows.
            mTabHost.getTabWidget().getChildAt(i).
                    setBackgroundResource(android.R.color.transparent);
        }
        mTabHost.getTabWidget().setDividerDrawable(null);
    }

    private View createTabView(int index) {
        // Inflated with no parent; addTab attaches it as the tab's indicator.
        View view = inflater.inflate(R.layout.layout_tab_bottom_menu, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageview);
        icon.setImageResource(tabIcons[index]);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab_name);
        tvTitle.setText(tabTitles[index]);
        return view;
    }

    UpgradePresenter upgradePresenter;

    public void loadUpgradeInfo() {
        // First stage: whatever prepare emits, onNext casts it and moves on to checkUpgrade
        // without reading its contents.
        versionSubscription = upgradePresenter.prepare().b(new i() {
            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult) o);
            }

            @Override
            public void onCompleted() {
                unsubscribeVersion();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribeVersion();
            }

            public void handleResult(ResponseResult result) {
                checkUpgrade();
            }
        });
    }

    public void checkUpgrade() {
        UserAccount account = UserAccount.getInstance(MyApplication.getInstance().getApplicationContext());
        // Reassigns versionSubscription, so onDestroy unsubscribes this second subscription rather
        // than the first.
        versionSubscription = upgradePresenter.checkVersion(account.getUserId(), account.getToken(), account.getDeviceId(), "4.0.1").b(new i() {
            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult) o);
            }

            @Override
            public void onCompleted() {
                unsubscribeVersion();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.getLocalizedMessage());
                unsubscribeVersion();
            }

            public void handleResult(ResponseResult<VersionInfoRoot> data) {
                // A null result skips the dialog entirely.
                if (data.result != null) {
                    UpgradeHelper helper = new UpgradeHelper(MainActivity.this, disturbUpgradeDialog, data.result.version);
                    helper.showUpgradeDialog(false);
                }
            }
        });
    }

    private j versionSubscription;

    private void unsubscribeVersion() {
        if (versionSubscription != null && versionSubscription.isUnsubscribed()) {
            versionSubscription.isUnsubscribed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the most recently stored subscription before the activity is torn down.
        if (versionSubscription != null) {
            versionSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
