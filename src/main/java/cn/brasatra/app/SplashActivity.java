/*
 * Shows a splash image chosen from the UMENG_CHANNEL manifest metadata and loads API and app
 * configuration. It queues a main-thread task that initializes helpers and syncs the current user,
 * and after 2.5 seconds opens the next screen. openNextScreen compares the installed version name
 * with the "version" stored in the "setting" preferences; a mismatch opens
 * BrasatraViewPagerActivity, otherwise BrasatraMain. An exception in onCreate skips the delay and
 * opens the next screen at once. onDestroy drops pending callbacks, so a splash closed early does
 * not launch anything.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.etsy.android.grid.ExtendableListView;
import cn.etsy.android.grid.StaggeredGridView;
import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ApiConfig;
import cn.brasatra.util.AppConfig;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.HttpCache;
import cn.brasatra.util.Logger;
import cn.brasatra.dao.UserBrasaTra;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;

import com.nostra13.universalimageloader.utils.L;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		setContentView(R.layout.splash);
		
		try {
			// Turns off debug logging in the app logger and the grid and image libraries before
			// anything else runs.
			Logger.releaseMode = true;
			ExtendableListView.DBG = false;
			StaggeredGridView.DBG = false;
			L.disableLogging();
			try{
				String channel = null;
			    ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			    // If metaData is null, this throws and is caught below, and the layout's own
			    // splash stays. When the value was stored as a number, getString yields null, so
			    // getInt reads it instead.
			    if (appInfo.metaData.containsKey("UMENG_CHANNEL")) {
			    	try {
						channel = appInfo.metaData.getString("UMENG_CHANNEL");
					} catch (Exception e) {
						e.printStackTrace();
					}
			    	
			    	if (channel == null) {
						channel = String.valueOf(appInfo.metaData.getInt("UMENG_CHANNEL"));
					}
			        ImageView imageView = (ImageView)SplashActivity.this.findViewById(R.id.w_splash);
			        // One specific channel gets its own drawable, and every other channel gets the
			        // event drawable.
			        if("淘宝手机助手".equals(channel)){
			        	imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.taobao));
			        }else {
			        	imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.event));
					}
			    }
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			ApiConfig.load(this);
			AppConfig.init();

			handler = new Handler();
			BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext());
			// Runs on the main thread after onCreate returns, not in the background.
			// ApiConfig.load is repeated there.
			handler.post(new Runnable() {

				@Override
				public void run() {
					try {
						ApiConfig.load(getApplicationContext());
						AppInitializer.init(getApplicationContext());
						HttpCache.init(getApplicationContext());

						UserBrasaTra user = AccountApi.getCurrentUser(getApplicationContext());
						if (user != null && user.getUid() != null) {
							AccountApi.syncUser(getApplicationContext(), user.getUid(),
									String.valueOf("1"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// The 2500 ms delay is the splash display time. The loaded settings and the user sync
			// do not gate it.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					openNextScreen();
				}
			}, 2500);

			AccountApi.loadSettings(this.getApplicationContext());
		} catch (Exception e) {
			openNextScreen();
			e.printStackTrace();
		}
	}

	private void openNextScreen() {
		try {
			Intent intent;
			SharedPreferences sharedPreferences = this
					.getApplicationContext()
					.getSharedPreferences(
							"setting",
							Context.MODE_APPEND);
			// When nothing is stored, "1" is used. For example, an installed version "2.3" then
			// mismatches and the pager opens.
			String version = sharedPreferences.getString("version", "1");
			if (!getVersionName(this.getApplicationContext()).equals(version)) {
				intent = new Intent(this, BrasatraViewPagerActivity.class);

			} else {

				intent = new Intent(this, BrasatraMain.class);

			}
			startActivity(intent);
			finish();
		} catch (Exception e) {
			finish();
			e.printStackTrace();
		}
	}

	/**
	 * Returns "1" when the package lookup fails, which is the same default as the stored version.
	 */
	public static String getVersionName(Context context) {
		String versionName = "1";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passing null removes both posted runnables, including the delayed openNextScreen.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}	
}
