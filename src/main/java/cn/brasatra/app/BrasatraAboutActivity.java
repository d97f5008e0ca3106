package cn.brasatra.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** About the app: its title and version ("title"), and the page at "url" when one is given. */
public class BrasatraAboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(getIntent().getStringExtra("title"));
		layout.addView(title);
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			WebView web = new WebView(this);
			web.loadUrl(url);
			layout.addView(web);
		}
		setContentView(layout);
	}
}
