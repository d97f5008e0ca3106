/*
 * Builds the settings screen. It has a top-right logout button and a list of rows that
 * addCatalogItem inflates into setting_layout: one row opens feedback through Umeng's
 * FeedbackAgent, and one opens the about screen with the app version in its title. Logout shows a
 * progress dialog and calls AccountApi.logout with the current user id and the shared SQLite
 * helper. Whatever the outcome, it then clears the session and finishes. The dialog is created
 * lazily and dismissed in onStop, onBackPressed and onDestroy.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.dao.FindData;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;
import cn.brasatra.util.AppInitializer;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

public class BrasatraUserSettingActivity extends Activity {
	private LayoutInflater inflater;
	private LinearLayout settingsLayout;
	private TextView titleView;
	private ImageButton backButton;
	private TextView logoutTextView;
	private RelativeLayout barRightButton;
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brasatra_user_setting);
		inflater = LayoutInflater.from(getApplicationContext());
		// The agent must exist before sync below runs and before the feedback row's click handler
		// uses it.
		feedbackAgent = new FeedbackAgent(this);
		backButton = (ImageButton)this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				 onBackPressed();
			}
		});
		
		logoutTextView = (TextView)this.findViewById(R.id.search_btn);
		barRightButton = (RelativeLayout)this.findViewById(R.id.bar_right_btn);
		// The title bar's search_btn text view is reused here as the logout label, and
		// bar_right_btn takes the logout click.
		logoutTextView.setText("登出");
		this.settingsLayout = (LinearLayout)this.findViewById(R.id.setting_layout);
		titleView = (TextView)this.findViewById(R.id.catalog_title_name);		
		titleView.setText("设置");
		feedbackAgent.sync();
		barRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Created on the first logout click and reused after that; later clicks only reset
				// the message and show it again.
				if (progressDialog==null) { 
					progressDialog = ProgressDialog.show(BrasatraUserSettingActivity.this, "",  "Loading. Please wait...", true);
				}
				progressDialog.setMessage("退出登陆中...");
				progressDialog.setCancelable(true);
				progressDialog.show();
				final Context appContext = BrasatraUserSettingActivity.this.getApplicationContext();

				// getSQLiteOpenHelper receives the application context, so the helper is not tied
				// to this activity.
				BrasatraSQLiteOpenHelper SQLiteOpenHelper = BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(appContext);
				AccountApi.logout(appContext, AccountApi.getUserId(appContext), SQLiteOpenHelper,new ResultCallback() {
					
					@Override
					public void onSuccess(Object result) {
						// Success and failure both clear the local session and close the screen,
						// so the user ends up logged out locally even when the server call fails.
						AccountApi.clearSession(appContext);
						BrasatraUserSettingActivity.this.finish();
						if(progressDialog!=null) progressDialog.hide();
					}
					
					@Override
					public void onFailure(Object result) {
						AccountApi.clearSession(appContext);
						BrasatraUserSettingActivity.this.finish();
						if(progressDialog!=null) progressDialog.hide();
					}
				},true);
			}
		});
		
		FindData data = new FindData();
		data.setImage(R.drawable.icon_opinion);
		data.setTitle("意见反馈");
		// Rows appear in the order addCatalogItem is called: feedback first, then about.
		LinearLayout itemObject = addCatalogItem(data);
		itemObject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				feedbackAgent.startFeedbackActivity();
			}
		});
		final FindData data1 = new FindData();
		data1.setImage(R.drawable.icon_about);
		data1.setTitle("关于味库 " + AppInitializer.getVersionName(this.getApplicationContext()));
		itemObject = addCatalogItem(data1);
		itemObject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BrasatraUserSettingActivity.this, BrasatraAboutActivity.class);
				// The about screen receives url and title extras taken from data1.
				intent.putExtra("url", data1.getUrl());
				intent.putExtra("title", data1.getTitle());
				BrasatraUserSettingActivity.this.startActivity(intent);
			}
		});
	}
	
	/**
	 * Inflates one row, fills its icon and text from data, appends it to settingsLayout and
	 * returns it so the caller can attach a click listener.
	 */
	private LinearLayout addCatalogItem(FindData data) {
		// Inflating with a null parent yields a view without layout params, which is why the null
		// check below supplies them.
		LinearLayout object = (LinearLayout) this.inflater.inflate(R.layout.include_catalog_item, null);
		ImageView img = (ImageView) object.findViewById(R.id.catalog_item_imageview);
		TextView textView = (TextView) object.findViewById(R.id.catalog_item_textview);
		Drawable drawable = getApplicationContext().getResources().getDrawable(data.getImage());
		img.setBackgroundDrawable(drawable);
		textView.setText(data.getTitle());
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)object.getLayoutParams();
		if(lp == null) 
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// setMargins takes pixels, so each row gets a 40-pixel top gap whatever the screen
		// density.
		lp.setMargins(0, 40, 0, 0);
		object.setLayoutParams(lp);
		this.settingsLayout.addView(object);
		return object;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(progressDialog != null)
			progressDialog.dismiss();
	}
	@Override
    public void onBackPressed(){
        super.onBackPressed();
        // Dismissing after super releases the dialog window as the screen closes.
        if(progressDialog != null)
			progressDialog.dismiss();
    }
	@Override
    public void onStop() {
      super.onStop();
      if(progressDialog != null)
			progressDialog.dismiss();
    }
	private FeedbackAgent feedbackAgent;
	@Override
	public void onResume()
	{
	    super.onResume();
	    // Unlike the registration screens, this passes the activity itself rather than the
	    // application context to Umeng.
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause()
	{
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
