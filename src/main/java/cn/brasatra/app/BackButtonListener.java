/*
 * Click listener that sends a tap on the back button to the forgot-password activity's back
 * handling.
 */
package cn.brasatra.app;

import android.view.View;

final class BackButtonListener implements android.view.View.OnClickListener {

  final ForgetPasswordActivity activity;

  BackButtonListener(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
