/*
 * Send-code button handler: it disables the button and starts the countdown on a first press. If
 * the account text is an email or mobile number it asks AccountApi to send a code; otherwise it
 * shows a toast and enables the button again at once.
 */
package cn.brasatra.app;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.util.AppInitializer;

final class SendCodeClickListener implements View.OnClickListener {
  final ForgetPasswordActivity activity;
  
  SendCodeClickListener(ForgetPasswordActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // countdownTask is scheduled only while codeSent is false; the 61000 ms delay keeps the button
    // disabled for 61 seconds.
    if(!activity.codeSent) {
      activity.timer.schedule(activity.countdownTask, 61000L);
    }
    activity.codeSent = true;
    activity.sendCodeButton.setClickable(false);
    activity.sendCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_template_pressed));
    String account = this.activity.emailEdit.getText().toString();
    if(account != null && (AppInitializer.isEmail(account) || AppInitializer.isMobileNumber(account))) {
      AccountApi.sendVerificationCode(activity.getApplicationContext(), account, new SendCodeCallback(this));
    } else {
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), "账号必须是邮箱或者手机号", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_template_back));
    }
  }
}
