/*
 * Hosts five fragment tabs in a FragmentTabHost whose own tab strip is hidden, and switches
 * between them through four custom icon buttons in the layout. A click maps the button's id to a
 * position, swaps the icons so that only that button shows its selected image, and switches the
 * tab host to the same index. A dim screen wake lock is held between onResume and onPause.
 * Activity results are passed on to the fragment in the tab container.
 */
package cn.brasatra.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.brasatra.util.AppInitializer;

import com.umeng.analytics.MobclickAgent;

public class BrasatraScanFragmentActivity extends FragmentActivity implements View.OnClickListener {

	private FragmentTabHost tabHost;
	/**
	 * Tabs are added in this order, each paired with the tabFragments entry at the same index, so
	 * the two arrays must keep the same length and order. Positions 0 to 3 also line up with
	 * tabIds and the two icon arrays.
	 */
	private String[] tabTags = new String[] { "tab_recipe", "tab_kitchen", "tab_find", "tab_user", "tab_scan" };
	private final int[] normalIcons = new int[] { R.drawable.btn_1, R.drawable.btn_2, R.drawable.btn_3, R.drawable.btn_4 };
	private final int[] selectedIcons = new int[] { R.drawable.btn_1_sel, R.drawable.btn_2_sel,
			R.drawable.btn_3_sel, R.drawable.btn_4_sel };
	
	private final int[] tabIds = { R.id.tab_recipe, R.id.tab_kitchen, R.id.tab_find, R.id.tab_user };

	/**
	 * Filled in onCreate in tabIds order, one icon per button.
	 */
	private ImageView[] tabIcons = new ImageView[tabIds.length];
	private Class<?>[] tabFragments = { ZxingCaptureFragment.class, ZxingCaptureFragment.class,
			BrasatraFindFragment.class, BrasatraFindFragment.class, BrasatraFindFragment.class };
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.brasatra_scan);

		AppInitializer.init(getApplicationContext());
		tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
		tabHost.setup(this, this.getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.getTabWidget().setVisibility(View.GONE);

		for (int i = 0; i < tabTags.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator(tabTags[i]), tabFragments[i], null);
		}

		tabHost.setCurrentTabByTag(tabTags[0]);

		for (int i = 0; i < tabIds.length; i++) {
			FrameLayout frameLayout = (FrameLayout) findViewById(tabIds[i]);
			frameLayout.setOnClickListener(this);

			View view = LayoutInflater.from(this).inflate(R.layout.tab_scan_item, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.main_tab_icon);
			// Starts with the first icon selected, matching the first tab chosen above.
			imageView.setImageResource(i == 0 ? selectedIcons[i] : normalIcons[i]);
			tabIcons[i] = imageView;
			frameLayout.addView(view);
		}

		powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

	}

	/**
	 * Only positions below the icon count of 4 switch anything. Position 4, which the tab_scan
	 * case passes, fails the check and leaves both the icons and the tab unchanged.
	 */
	private void selectTab(int pos) {
		if (pos < normalIcons.length) {
			for (int i = 0; i < normalIcons.length; i++) {
				tabIcons[i].setImageResource(normalIcons[i]);
			}
			tabIcons[pos].setImageResource(selectedIcons[pos]);
			tabHost.setCurrentTab(pos);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab_recipe:
				selectTab(0);
				break;
			case R.id.tab_kitchen:
				selectTab(1);
				break;
			case R.id.tab_find:
				selectTab(2);
				break;
			case R.id.tab_user:
				selectTab(3);
				break;
			case R.id.tab_scan:
				selectTab(4);
				break;
			
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Acquire here and release in onPause are paired, so the screen is kept on only while the
		// activity is in front.
		if (wakeLock != null) {
			wakeLock.acquire();
		}
		
		 MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	public void onPause() {
		super.onPause();
		if (wakeLock != null) {
			wakeLock.release();

		}
		 MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to whichever fragment currently sits in the tab container.
		Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

}
