/*
 * Password-reset screen: onCreate binds the account, new-password and code fields and hands the
 * back button, send-code button and submit area to listener classes that read these
 * package-private fields. Sending a code disables the send button and schedules countdownTask on
 * the shared timer, which makes the button usable again after 61 seconds. ResetClickListener sends
 * the code and new password to the reset API. The timer is cancelled in onDestroy, and
 * MobclickAgent is told of each resume and pause.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends Activity {

	private ImageButton backButton;
	EditText emailEdit;
	EditText passwordEdit;
	EditText codeEdit;
	Button sendCodeButton;
	private TextView resetText;
	private TextView titleText;

	private RelativeLayout submitLayout;

	/**
	 * SendCodeClickListener sets this when a code request is made, and countdownTask clears it;
	 * while it is true the send button stays disabled.
	 */
	boolean codeSent = false;

	Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brasatra_user_forget_password);
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(new BackButtonListener(this));
		sendCodeButton = (Button) findViewById(R.id.search_button);
		titleText=(TextView)findViewById(R.id.catalog_title_name);
		
		resetText = (TextView) findViewById(R.id.search_btn);
		titleText.setText("忘记密码");
		emailEdit = (EditText) findViewById(R.id.register_edittext_email);
		passwordEdit = (EditText) findViewById(R.id.register_edittext_password);
		codeEdit = (EditText) findViewById(R.id.register_nickname);
		submitLayout = (RelativeLayout) findViewById(R.id.w_register_btn);

		submitLayout.setOnClickListener(new ResetClickListener(this));

		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
	}

	

	@Override
	protected void onDestroy() {
		// Stops any pending countdown so the task cannot touch views after the activity is gone.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	TimerTask countdownTask = new TimerTask() {

		@Override
		public void run() {
			if (codeSent) {
				codeSent = false;
				// The task runs on the timer's thread, and views may only be changed on the UI
				// thread, so the button reset is posted there.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						sendCodeButton.setClickable(true);
						sendCodeButton.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.btn_template_back));
					}
				});
				timer.cancel();
			}
		}
	};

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
