/*
 * Result handler for the verification-code request: it shows a centered short toast with the
 * result text, or a fallback when the result is null. On failure it also makes the send button
 * clickable again with its normal background, undoing what SendCodeClickListener did on click; on
 * success the button stays disabled until countdownTask enables it.
 */
package cn.brasatra.app;

import android.view.Gravity;
import android.widget.Toast;

import cn.brasatra.api.ResultCallback;

final class SendCodeCallback implements ResultCallback {

  final SendCodeClickListener listener;

  @Override
  public final void onSuccess(Object obj) {
    Toast toast = Toast.makeText(this.listener.activity.getApplicationContext(), obj != null ? obj.toString() : "成功", Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  @Override
  public final void onFailure(Object obj) {
    Toast toast = Toast.makeText(this.listener.activity.getApplicationContext(), obj != null ? obj.toString() : "失败", Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    listener.activity.sendCodeButton.setClickable(true);
    listener.activity.sendCodeButton.setBackgroundDrawable(this.listener.activity.getResources().getDrawable(R.drawable.btn_template_back));
  }

  SendCodeCallback(SendCodeClickListener listener) {
    this.listener = listener;
  }
}
