/*
 * Hosts the app's main screen. It uses a FragmentTabHost whose built-in tab bar is hidden, and
 * switches tabs through four icon frames plus a scan frame. A three-step overlay of kitchen marks
 * shows once per app version. onCreate initialises the app, records the version in the "setting"
 * preferences, wires the overlay and the tabs, then picks the start tab from the optional
 * "tagpage" extra. selectTab swaps the icons, switches the fragment and updates currentTab, and
 * both onClick and onBackPressed go through it. On the first tab, exiting takes two back presses
 * within two seconds; a timer task on another thread clears exitPending.
 */
package cn.brasatra.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import cn.brasatra.util.AppInitializer;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面.
 *
 */
public class BrasatraMain extends FragmentActivity implements
        View.OnClickListener {
    private FragmentTabHost tabHost;
    /**
     * Tags in tab order. Index i pairs with tabFragments[i], and index 4 is the scan tab, which
     * has no entries in the icon arrays below.
     */
    private String[] tabTags = {"tab_recipe", "tab_kitchen", "tab_find",
                                "tab_user", "tab_scan"};
    /**
     * Unselected icons for indices 0–3. The array length, 4, is the bound selectTab uses to tell
     * icon tabs from the scan tab.
     */
    private final int[] tabIcons = {
            R.drawable.tab_recipe,
            R.drawable.tab_kitchen,
            R.drawable.tab_find,
            R.drawable.tab_user,};
    private final int[] tabIconsSelected = {
            R.drawable.tab_recipe_sel,
            R.drawable.tab_kitchen_sel,
            R.drawable.tab_find_sel,
            R.drawable.tab_user_sel,};
    /**
     * Clickable frame ids for tabs 0–3, in the same order as the icon arrays; onCreate wires the
     * scan frame separately.
     */
    private final int[] tabIds = {
            R.id.tab_recipe,
            R.id.tab_kitchen,
            R.id.tab_find,
            R.id.tab_user,
    };
    /**
     * Filled in onCreate with the icon view inflated into each frame, indexed like tabIds.
     */
    private ImageView[] tabIconViews = new ImageView[tabIds.length];

    Class<?>[] tabFragments = {BrasatraRecipeFragment.class,
                              BrasatraKitchenFragment.class,
                              BrasatraFindTempFragment.class,
                              BrasatraUserCenterFragement.class, ZxingCaptureFragment.class
    };
    /**
     * Start tab from the "tagpage" extra, or null when it is absent. A non-null value tells
     * onBackPressed the screen was opened for a specific tab, and it is cleared after a login
     * return.
     */
    private Integer tagPage = null;
    /**
     * -1 matches no tab, so the first selectTab call in onCreate is never skipped as a repeat.
     */
    private int currentTab = -1;

    /**
     * Set by the first back press on tab 0 and cleared by the timer task, a tab change or any
     * click; while it is set, the next back press on tab 0 exits.
     */
    private boolean exitPending = false;
    private boolean exitTimedOut = false;
    private Timer exitTimer = new Timer();
    /**
     * A TimerTask can be scheduled only once, so onBackPressed cancels this one and schedules a
     * new task each time; exitTimedOut records that a task has fired. It runs on the Timer thread,
     * not the UI thread.
     */
    private TimerTask exitTask = new TimerTask() {
        @Override
        public final void run() {
            exitPending = false;
            exitTimedOut = true;
        }
    };

    ImageView kitchenMark1, kitchenMark2, kitchenMark3;
    FrameLayout kitchenMarkFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brasatra_main);

        AppInitializer.init(getApplicationContext());
        String version;
        try {
            version = AppInitializer.getVersionName(getApplicationContext());
            // Turns off the SDK's automatic per-activity duration tracking and fetches its online
            // parameters. An exception in any of the three calls, including these analytics ones,
            // makes the stored version "1".
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.updateOnlineConfig(this);
        } catch (Exception e) {
            version = "1";
            e.printStackTrace();
        }
        // Records the version under "version" in the "setting" preferences; apply writes it
        // asynchronously.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("setting", Context.MODE_APPEND);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("version", version);
        editor.apply();

        kitchenMark1 = (ImageView) findViewById(R.id.kitchenmark1);
        kitchenMark2 = (ImageView) findViewById(R.id.kitchenmark2);
        kitchenMark3 = (ImageView) findViewById(R.id.kitchenmark3);
        kitchenMarkFrame = (FrameLayout) findViewById(R.id.mm_kitchenmark_frame);
        // "wguid" holds the version for which the overlay was last dismissed. With nothing stored,
        // the default "1" differs from a version such as "2.3", so the marks appear.
        String wguidstring = getApplicationContext().getSharedPreferences("setting", Context.MODE_APPEND)
                .getString("wguid", "1");
        final String versionName = AppInitializer.getVersionName(getApplicationContext());
        boolean shownengraved = !(versionName.equals(wguidstring));
        if (shownengraved) {
            kitchenMark1.setVisibility(View.VISIBLE);
            kitchenMark1.setBackgroundResource(R.drawable.kitchenmark1);
            // Clicks advance the overlay from mark 1 to 2 to 3. Each click hides the current mark
            // and recycles its image before setting the next mark's background.
            kitchenMark1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    kitchenMark1.setVisibility(View.GONE);
                    recycleImage(kitchenMark1);
                    kitchenMark2.setBackgroundResource(R.drawable.kitchenmark2);
                    kitchenMark2.setVisibility(View.VISIBLE);
                }
            });
            kitchenMark2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    kitchenMark2.setVisibility(View.GONE);
                    recycleImage(kitchenMark2);
                    kitchenMark3.setBackgroundResource(R.drawable.kitchenmark3);
                    kitchenMark3.setVisibility(View.VISIBLE);
                }
            });
            kitchenMark3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    kitchenMark3.setVisibility(View.GONE);
                    recycleImage(kitchenMark3);
                    kitchenMarkFrame.setVisibility(View.GONE);
                    SharedPreferences settings = getApplicationContext().getSharedPreferences("setting", Context.MODE_APPEND);
                    SharedPreferences.Editor editor = settings.edit();
                    // Saving the current version as "wguid" keeps the overlay hidden on later
                    // launches until the version name changes.
                    editor.putString("wguid", versionName);
                    editor.apply();
                    recycleMarks();
                }
            });
        } else {
            // No overlay is needed for this version, so the mark images are released at once.
            recycleMarks();
        }
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Fragments go into R.id.realtabcontent, the container that onBackPressed and
        // onActivityResult look up.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // The built-in tab bar is hidden; the frames wired below switch tabs through selectTab.
        tabHost.getTabWidget().setVisibility(View.GONE);
        // All five tags are added, including the scan tab, so tabFragments needs at least as many
        // entries as tabTags.
        for (int i = 0; i < tabTags.length; i++) {
            TabSpec tabSpec = tabHost.newTabSpec(tabTags[i])
                                     .setIndicator(tabTags[i]);
            tabHost.addTab(tabSpec, tabFragments[i], null);
        }
        tabHost.setCurrentTabByTag(tabTags[0]);

        for (int i = 0; i < tabIds.length; i++) {
            FrameLayout layout = (FrameLayout) findViewById(tabIds[i]);
            layout.setOnClickListener(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.tab_item, null);
            ImageView icon = (ImageView) view.findViewById(R.id.main_tab_icon);
            // Icons start as the selected variant; selectTab then resets every icon except the
            // chosen tab's to the normal one.
            icon.setImageResource(tabIconsSelected[i]);
            tabIconViews[i] = icon;
            layout.addView(view);
        }
        FrameLayout layout = (FrameLayout) findViewById(R.id.tab_scan);
        layout.setOnClickListener(this);
        // A "tagpage" extra must be an Integer from 0 to 4, because it is cast and then indexes
        // tabTags directly. A Bundle without it only calls selectTab(0), since the tab host
        // already shows the first tag.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.tagPage = (Integer) extras.get("tagpage");
            if (this.tagPage != null) {
                this.selectTab(this.tagPage.intValue());
                tabHost.setCurrentTabByTag(tabTags[this.tagPage]);
            } else {
                this.selectTab(0);
            }
        } else {
            this.selectTab(0);
            tabHost.setCurrentTabByTag(tabTags[0]);
        }
    }

    /**
     * Releases all three mark images, either once the overlay is finished or when it is not shown
     * at all.
     */
    final void recycleMarks() {
        recycleImage(kitchenMark1);
        recycleImage(kitchenMark2);
        recycleImage(kitchenMark3);
    }

    /**
     * Recycles the bitmap behind the view's image drawable unless there is none or it is already
     * recycled. The drawable must be a BitmapDrawable or null, since the cast throws otherwise.
     */
    public static void recycleImage(ImageView view) {
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        if (drawable != null &&
            drawable.getBitmap() != null &&
            !drawable.getBitmap().isRecycled()) {
            drawable.getBitmap().recycle();
        }
    }

    /**
     * Indices 0–3 switch the icons and fragment, and 4 starts the scan screen. Any other value
     * only updates currentTab. Selecting the current tab again does nothing, except for the scan
     * screen. A Throwable is
     * logged, and currentTab then stays unchanged.
     */
    public final void selectTab(int tabId) {
        try {
            if (tabId == currentTab && tabId != 4) {
                return;
            }
            // Indices 0–3 have icons. A negative index throws inside the try and is only logged.
            if (tabId < tabIcons.length) {
                for (int i = 0; i < tabIcons.length; i++) {
                    tabIconViews[i].setImageResource(tabIcons[i]);
                }
                tabIconViews[tabId].setImageResource(tabIconsSelected[tabId]);
                tabHost.setCurrentTab(tabId);
                // Choosing the kitchen tab shows the frame that holds the marks again.
                if (tabId == 1) {
                    kitchenMarkFrame.setVisibility(View.VISIBLE);
                }
            } else {
                if (tabId == 4) {
                    Intent i = new Intent(getApplicationContext(), BrasatraScanFragmentActivity.class);
                    startActivity(i);
                }
            }
            // Any tab change also cancels a pending exit confirmation.
            exitPending = false;
            this.currentTab = tabId;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_recipe:
                this.selectTab(0);
                break;
            case R.id.tab_kitchen:
                this.selectTab(1);
                break;
            case R.id.tab_find:
                this.selectTab(2);
                break;
            case R.id.tab_user:
                this.selectTab(3);
                break;
            case R.id.tab_scan:
                this.selectTab(4);
                break;
            default:
                break;
        }
        // Clearing here means any click between two back presses, even on an unmapped view,
        // restarts the two-press exit.
        exitPending = false;
    }

    @Override
    public void onResume() {
        try {
            // Analytics session calls pair with onPause. Any Throwable, including one from super,
            // is logged rather than rethrown.
            MobclickAgent.onResume(getApplicationContext());
            super.onResume();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            MobclickAgent.onPause(getApplicationContext());
            super.onPause();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // An open dialog in the kitchen fragment takes the back press first; dismissDialog
            // returning true means it closed one.
            Fragment curFragment = getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            if (curFragment != null && curFragment instanceof BrasatraKitchenFragment
                && ((BrasatraKitchenFragment) curFragment).dismissDialog()) {
                return;
            }
            // When the screen was opened for a specific tab and carries a "login" extra, back uses
            // the default behaviour instead of switching tabs.
            if (this.tagPage != null) {
                Bundle extras = getIntent().getExtras();
                String loginString = null;
                if (extras != null) {
                    loginString = extras.getString("login");
                }
                if (loginString != null) {
                    super.onBackPressed();
                    this.tagPage = null;
                    return;
                }
            }
            // From any other tab, back returns to tab 0 before exit is offered.
            int curTabIndex = tabHost.getCurrentTab();
            if (curTabIndex != 0) {
                this.selectTab(0);
            } else if (curTabIndex == 0) {
                // The first press arms the exit and restarts the two-second timer, and a second
                // press before the task fires exits. For example, presses at 0 s and 1.5 s exit,
                // while presses at 0 s and 2.5 s only show the toast twice.
                if (!exitPending) {
                    exitPending = true;
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    // Cancelling the earlier task stops it from clearing the new confirmation too
                    // soon.
                    exitTask.cancel();
                    exitTask = new TimerTask() {
                        @Override
                        public final void run() {
                            exitPending = false;
                            exitTimedOut = true;
                        }
                    };
                    exitTimer.schedule(exitTask, 2000);
                } else {
                    // Exiting finishes the activity and then ends the whole process, not just this
                    // screen.
                    super.onBackPressed();
                    this.finish();
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }
            }
        } catch (Exception e) {
            // Any exception while handling back also ends the process.
            e.printStackTrace();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so that no pending exit task runs after the activity is gone.
        exitTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to whichever tab fragment is currently in the container, if there
        // is one.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
