/*
 * Search entry screen: a text box and a button that start SearchListActivity with the typed text
 * as the "title" extra. A cancelable loading dialog spans the setup in onCreate and is dismissed
 * at its end. onDestroy dismisses it and onBackPressed hides it in case it is still showing.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.brasatra.util.AppInitializer;

import com.umeng.analytics.MobclickAgent;

public class TabSearchActivity extends Activity {

	private ProgressDialog loadingDialog;
	/**
	 * Static, so it is shared by all instances. Each onCreate overwrites it with the dipToPx
	 * result for 50; for example, 100 gives "100/100.".
	 */
	private static String imageSizeParam = "200/200.";
	private LinearLayout searchItemLayout;

	EditText searchText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_tab_search);
		// Shown on every create while setup runs; dismissed once onCreate finishes.
		if (loadingDialog == null) {
			loadingDialog = ProgressDialog.show(this, "",
					"Loading. Please wait...", true);

		}

		loadingDialog.setCancelable(true);

		AppInitializer.init(this.getApplicationContext());

		int size = AppInitializer.dipToPx(this.getApplicationContext(),
				50.0f);
		 imageSizeParam = String.valueOf(size + "/" +
		 size+".");

		searchText = (EditText) findViewById(R.id.a_tab_search_text);
		searchItemLayout = (LinearLayout) findViewById(R.id.tab_search_item);
		Button searchButton = (Button) findViewById(R.id.tab_search_button);
		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						SearchListActivity.class);
				// The text is passed as typed, including when it is empty.
				intent.putExtra("title", searchText.getText().toString());
				startActivity(intent);
			}
		});

		loadingDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (loadingDialog != null) {
			loadingDialog.hide();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
