/*
 * Runs the phone registration screen. A code button sends a verification code to the number typed
 * in the first field and then locks itself for a 61-second countdown. A register button submits
 * the nickname, password and that number to AccountApi. The countdown uses a Timer and TimerTask
 * pair that the click handler and the task share; when the task fires, it clears countingDown and
 * re-enables the button. A ProgressDialog is created once and shown or hidden around registration,
 * and onDestroy dismisses it and cancels any pending countdown.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class BrasatraUserPhoneRegisterActivity extends Activity {
	EditText emailEdit;
	EditText passwordEdit;
	EditText nicknameEdit;
	private TextView titleView;
	private TextView searchBtnView;
	private RelativeLayout registerButton;
	private ImageButton backButton;
	Button searchButton;
	ProgressDialog loadingDialog;
	private AccountApi registerApi;
	/**
	 * True from a code button click until the countdown task fires; while it is set, further
	 * clicks do not schedule another task.
	 */
	boolean countingDown = false;
	/**
	 * A new Timer replaces this one after the countdown fires, because a cancelled Timer cannot
	 * schedule again; null means the last countdown has finished.
	 */
	Timer countdownTimer = new Timer();
	/**
	 * Paired with countdownTimer. A TimerTask can be scheduled only once, so each new Timer also
	 * gets a fresh task.
	 */
	TimerTask countdownTask = newCountdownTask();

	// Re-enables the code button once the wait is over
	private TimerTask newCountdownTask() {
		return new TimerTask() {
			@Override
			public void run() {
				// The task runs on the Timer's own thread, so the button is touched only through
				// runOnUiThread below.
				if(countingDown) {
					// Cancelling and nulling the timer here tells the next click to build a new
					// Timer and task pair.
					countdownTimer.cancel();
					countdownTimer = null;
					countingDown = false;
					BrasatraUserPhoneRegisterActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							searchButton.setClickable(true);
							searchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_template_back));
						}
					});
				}
			}
			
		};
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brasatra_phone_register);
		if (loadingDialog == null) 
			loadingDialog = ProgressDialog.show(this, "", "登陆中...", true);
		loadingDialog.setCancelable(true);
		loadingDialog.hide();
		registerApi = new  AccountApi(this.getApplicationContext());		
		backButton = (ImageButton)this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 onBackPressed();
			}
		});
		searchButton = (Button)this.findViewById(R.id.search_button);
		titleView = (TextView)this.findViewById(R.id.catalog_title_name);
		searchBtnView = (TextView)this.findViewById(R.id.search_btn);
		titleView.setText("手机注册");
		this.emailEdit =  (EditText)findViewById(R.id.register_edittext_email);
		this.passwordEdit =  (EditText)findViewById(R.id.register_edittext_password);
		this.nicknameEdit =  (EditText)findViewById(R.id.register_nickname);
		this.registerButton =  (RelativeLayout)findViewById(R.id.w_register_btn);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!countingDown) {
					try {
						// 61 seconds in milliseconds: 1000 * 61 = 61000 ms until the task
						// re-enables the button.
						int time = 1000 * 61;
						if(countdownTimer==null) {
							countdownTimer = new Timer();
							countdownTask = newCountdownTask();
						}
						countdownTimer.schedule(countdownTask, time);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The button is locked before the number is checked, so it becomes unclickable
				// even when the input turns out to be invalid.
				countingDown = true;
				searchButton.setClickable(false);
				searchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_template_pressed));
				final String phoneNumber = emailEdit.getText().toString();
				// AppInitializer.isValidPhone decides validity; on this screen the field named
				// emailEdit holds the phone number.
				if (phoneNumber != null && AppInitializer.isValidPhone(phoneNumber) == true) {
					AccountApi.sendPhoneCode(BrasatraUserPhoneRegisterActivity.this.getApplicationContext(), phoneNumber, new ResultCallback() {

						@Override
						public void onSuccess(Object result) {
							Toast toast = Toast.makeText(getApplicationContext(),((result == null) ? "" : result.toString()), Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}

						@Override
						public void onFailure(Object result) {
							Toast toast = Toast.makeText(getApplicationContext(),((result == null) ? "" : result.toString()), Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							// A failed send unlocks the button at once, before the countdown ends.
							searchButton.setClickable(true);
							searchButton.setBackgroundDrawable(BrasatraUserPhoneRegisterActivity.this.getResources().getDrawable(R.drawable.btn_template_back));
						}
					});
				} else {
					Toast toast = Toast.makeText(getApplicationContext(), "手机号填写不正确", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// An invalid number unlocks the button so the user can correct it and try
					// again.
					searchButton.setClickable(true);
					searchButton.setBackgroundDrawable(BrasatraUserPhoneRegisterActivity.this.getResources().getDrawable(R.drawable.btn_template_back));
				}
			}
		});
        this.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	loadingDialog.show();
                // The phone number is sent untrimmed as the last argument, while the password and
                // nickname are trimmed; the argument order is nickname, password, number.
                String email = emailEdit.getText().toString();
                String password = passwordEdit.getText().toString().trim();
                String nickname = nicknameEdit.getText().toString().trim();             
                AccountApi.registerByPhone(getApplicationContext(), nickname, password, email,new ResultCallback() {
					
					@Override
					public void onSuccess(Object result) {
						Toast.makeText( getApplicationContext(), result == null ? "" : result.toString(), Toast.LENGTH_SHORT).show();
						// hide then dismiss releases the dialog window before this screen
						// finishes.
						if (loadingDialog != null) {
							loadingDialog.hide();
							loadingDialog.dismiss();
						}
		                finish();
		                Intent logintIntent = new Intent(getApplicationContext(),BrasatraMain.class);
		                // Opens BrasatraMain with "tagpage" = 3, the same extra the email
		                // registration passes.
		                logintIntent.putExtra("tagpage",3);
		                startActivity(logintIntent);

					}
					
					@Override
					public void onFailure(Object result) {
						// A null result shows the fallback failure text; the dialog is only
						// hidden, so it can be shown again on the next attempt.
						Toast.makeText(getApplicationContext(), result == null ? "失败" : result.toString(), Toast.LENGTH_SHORT).show();
						if(loadingDialog != null) {
							loadingDialog.hide();
						}
					}
				});
            }
        });
	}
	@Override
    public void onBackPressed(){
		// Hiding the dialog first keeps it from staying on screen while the activity goes back.
		if(loadingDialog != null) 
			loadingDialog.hide();
        super.onBackPressed();
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadingDialog != null)
			loadingDialog.dismiss();
		// Cancelling stops a pending countdown task from running after the activity is destroyed.
		if(countdownTimer != null)
			countdownTimer.cancel();
	}
	@Override
	public void onResume()
	{
	    super.onResume();
	    // Umeng session tracking; onPause below closes the period opened here.
	    MobclickAgent.onResume(this.getApplicationContext());
	}
	@Override
	public void onPause()
	{
	    super.onPause();
	    MobclickAgent.onPause(this.getApplicationContext());
	}
}
