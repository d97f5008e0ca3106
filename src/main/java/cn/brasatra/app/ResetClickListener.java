/*
 * Submit handler for the reset screen: it reads the trimmed code and password and passes them to
 * AccountApi.resetPassword with a ResetCallback.
 */
package cn.brasatra.app;

import android.view.View;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;

final class ResetClickListener implements android.view.View.OnClickListener {

  final ForgetPasswordActivity activity;

  ResetClickListener(ForgetPasswordActivity activity) {
    this.activity = activity;
  }
   
  @Override
  public final void onClick(View view) {
    String password = activity.passwordEdit.getText().toString().trim();
    String code = activity.codeEdit.getText().toString().trim();
    if(code == null) {
      return;
    }
    // Length is checked after trimming, so "  12345 " counts as 5 characters and only shows a
    // toast, while "123456" goes on to the reset request.
    if(password == null || password.length() < 6)
      Toast.makeText(activity.getApplicationContext(), "\u5BC6\u7801\u5FC5\u987B\u5927\u4E8E6\u4F4D", Toast.LENGTH_SHORT).show();
    else
    
      AccountApi.resetPassword(activity.getApplicationContext(), code, password, new ResetCallback(this));
  }
}
