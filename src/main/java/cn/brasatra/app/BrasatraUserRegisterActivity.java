/*
 * Runs the email registration screen. The register button reads the email, password and nickname
 * and passes them to registerByEmail on an AccountApi instance, and the top-right bar button
 * switches to the phone registration screen. A successful callback closes this screen and opens
 * BrasatraMain; a failure shows the returned message as a long toast. Both the back key and the
 * back button finish the activity.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ResultCallback;

import com.umeng.analytics.MobclickAgent;

public class BrasatraUserRegisterActivity extends Activity {
	EditText emailEdit;
	EditText passwordEdit;
	EditText nicknameEdit;
	private TextView titleView;
	private TextView searchBtnView;
	private RelativeLayout registerButton;
	AccountApi registerApi;
	private RelativeLayout barRightButton;
	private ImageButton backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brasatra_register);
		
		// Created once per screen; the register click calls registerByEmail on this instance.
		registerApi = new  AccountApi(this.getApplicationContext());
		
		backButton = (ImageButton)this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 onBackPressed();
			}
		});
		titleView = (TextView)this.findViewById(R.id.catalog_title_name);
		searchBtnView = (TextView)this.findViewById(R.id.search_btn);
		barRightButton = (RelativeLayout)findViewById(R.id.bar_right_btn);
		// The right bar text is relabelled, so the shared title bar offers phone registration from
		// this screen.
		titleView.setText("邮箱注册");
		searchBtnView.setText("手机注册");
		barRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The phone screen is started on top of this one, so going back from it lands
				// here.
				Intent intent = new Intent(BrasatraUserRegisterActivity.this.getApplicationContext(),BrasatraUserPhoneRegisterActivity.class);
		        BrasatraUserRegisterActivity.this.startActivity(intent);
			}
		});
		this.emailEdit =  (EditText)findViewById(R.id.register_edittext_email);
		this.passwordEdit =  (EditText)findViewById(R.id.register_edittext_password);
		this.nicknameEdit =  (EditText)findViewById(R.id.register_nickname);
		this.registerButton =  (RelativeLayout)findViewById(R.id.w_register_btn);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The email is passed untrimmed while the password and nickname are trimmed; the
            	// argument order is email, password, nickname.
            	String email = emailEdit.getText().toString();
                String password = passwordEdit.getText().toString().trim();
                String nickname = nicknameEdit.getText().toString().trim();
              
                registerApi.registerByEmail(getApplicationContext(), email, password,nickname, new ResultCallback() {
					
					@Override
					public void onSuccess(Object result) {
		                // On success this screen is closed before BrasatraMain opens with "tagpage"
		                // = 3.
		                finish();
		                Intent logintIntent = new Intent(getApplicationContext(),BrasatraMain.class);
		                logintIntent.putExtra("tagpage",3);
		                startActivity(logintIntent);
					}
					
					@Override
					public void onFailure(Object result) {
						// A null result falls back to a fixed failure text.
						Toast.makeText(getApplicationContext(), result == null ? "失败" : result.toString(), Toast.LENGTH_LONG).show();
					}
				});
            }
        });
	}
	@Override
    public void onBackPressed(){
        // Back finishes the activity directly instead of going through the default handling.
        finish();
    }
	@Override
	public void onResume()
	{
	    super.onResume();
	    // Umeng session tracking, paired with onPause.
	    MobclickAgent.onResume(this.getApplicationContext());
	}
	@Override
	public void onPause()
	{
	    super.onPause();
	    MobclickAgent.onPause(this.getApplicationContext());
	}
}
