/*
 * Hosts the main screen as a four-tab bottom bar and starts the device registration and version
 * check when created. The tabs come from three arrays read by the same index: fragment classes,
 * icon selectors and label strings from a resource array, so they must keep the same order.
 * StartupPresenter registers the device, then requests version info and calls back
 * onVersionInfoReceived, which offers an upgrade only when the server version is newer than 4.2.0.
 * EventBus CacheToggle events show or hide a red dot on the fourth tab.
 */
package cn.brasatra.app.content.startup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.randeejia.modifyuseravtar.AppUtil;
import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.content.home.discover.DiscoverFragment;
import cn.brasatra.app.content.home.recommendlist.RecommendListFragment2;
import cn.brasatra.app.content.home.tip.tipMainPage.TipFragment;
import cn.brasatra.app.content.startup.appUpgrade.UpgradeManager;
import cn.brasatra.app.content.startup.model.VersionInfoRoot;
import cn.brasatra.app.content.user.personalHomepage.PersonalHomepageFragment;
import cn.brasatra.app.state.CacheToggle;
import cn.brasatra.app.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements StartupContract.View {
    public final static String TAG = LogUtil.tagFor(MainActivity.class);

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    private Class<?> fragmentArray[] = {RecommendListFragment2.class, TipFragment.class, DiscoverFragment.class,
            PersonalHomepageFragment.class};
    private int imageViewArray[] = {R.drawable.selector_home_btn, R.drawable.selector_tips_btn,
            R.drawable.selector_discover_btn, R.drawable.selector_me_btn};
    private String textViewArray[];
    private LayoutInflater inflater;

    private StartupContract.Presenter presenter;
    private UpgradeManager upgrader; //升级验证所需

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复系统保存的 Fragment 状态
        if (savedInstanceState != null) {
            // This has to happen before super.onCreate, which is where the support fragment
            // manager reads this key, so the tab host starts with only the fragments it adds
            // itself.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so CacheToggle events reach onRedPointEvent
        // only while this activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Loaded before setupTabs because each label is also the tab's tag; the array needs at
        // least as many entries as fragmentArray, or setupTabs throws
        // ArrayIndexOutOfBoundsException.
        textViewArray = getResources().getStringArray(R.array.bottom_tab_menu_text);

        setupTabs();
        //注册设备，成功后激活设备并检查版本更新
        presenter = new StartupPresenter(this);
        // Starts the asynchronous chain of register, then activate, then version info; its result
        // arrives later in onVersionInfoReceived.
        presenter.registerDevice();
    }

    @Override
    protected void onDestroy() {
        // upgrader is only created when a newer version was offered, so there is a receiver to
        // unregister only in that case.
        if (upgrader != null) {
            upgrader.unregisterReceiver();
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.onActivityResult(this,requestCode,resultCode,data);
    }


    /**
     * 红点通知
     *
     * @param toggle 是否是红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPointEvent(CacheToggle toggle) {
        // Child 3 is the fourth tab, PersonalHomepageFragment in fragmentArray, and its indicator
        // from layout_tab_bottom_menu must contain img_red_point; reordering the arrays moves the
        // dot to another tab.
        ImageView imgView = (ImageView) mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.img_red_point);
        if (toggle.enabled) {
            imgView.setVisibility(View.VISIBLE);
        } else {
            imgView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化组件
     */
    private void setupTabs() {

        inflater = LayoutInflater.from(this);

        mTabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);
        int count = fragmentArray.length;

        for (int i = 0; i < count; i++) {
            // The label string is the tab's tag, which FragmentTabHost also uses to tag the
            // fragment it creates for that tab.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(textViewArray[i]).setIndicator(createTabView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(android.R.color.transparent);// 设置Tab按键的背景
        }

        //去掉分割线
        mTabHost.getTabWidget().setDividerDrawable(null);
    }

    /**
     * 初始化下面的layout
     *
     * @param index
     * @return
     */
    private View createTabView(int index) {
        View tabView = inflater.inflate(R.layout.layout_tab_bottom_menu, null);

        ImageView imageView = (ImageView) tabView.findViewById(R.id.imageview);
        imageView.setImageResource(imageViewArray[index]);

        TextView textView = (TextView) tabView.findViewById(R.id.tv_tab_name);
        textView.setText(textViewArray[index]);

        return tabView;
    }

    @Override
    public void onVersionInfoReceived(VersionInfoRoot root) {

        if (root != null && root.version != null) {
            //当前版本低于服务端返回的版本时才提示更新
            if (!TextUtils.isEmpty(root.version.id)
                    && isNewerVersion("4.2.0", root.version.version)) {
                // Kept in a field so onDestroy can unregister the receiver it holds.
                upgrader = new UpgradeManager(MainActivity.this, root.version);
                upgrader.show();
            }
        }
    }

    /**
     * Compares dotted versions part by part, treating missing parts as 0. An empty or null remote
     * version is never newer, and a non-numeric part throws NumberFormatException.
     */
    private boolean isNewerVersion(String current, String remote) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        String[] cur = current.split("\\.");
        String[] rem = remote.split("\\.");
        // Loops to the longer part count and pads the shorter one with 0. Example: 4.2.0 against
        // 4.10 compares 4 with 4, then 2 with 10, and returns true. Against 4.2 it ends with all
        // parts equal and returns false.
        for (int i = 0; i < Math.max(cur.length, rem.length); i++) {
            int c = i < cur.length ? Integer.parseInt(cur[i]) : 0;
            int r = i < rem.length ? Integer.parseInt(rem[i]) : 0;
            if (c != r) {
                return r > c;
            }
        }
        return false;
    }

    private int versionToInt(String version) {
        int versionCode = -1;
        if (!TextUtils.isEmpty(version)) {
            String[] begain4Nums = version.split("\\.");
            StringBuffer versionBuffer = new StringBuffer();
            for (int sini = 0; sini < begain4Nums.length; sini++) {
                versionBuffer.append(begain4Nums[sini]);
            }
            versionCode = Integer.valueOf(versionBuffer.toString());
        }

        return versionCode;
    }

}
