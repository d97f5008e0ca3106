/*
 * Result handler for the password-reset request: both outcomes show a short toast with the result
 * text, or a fixed fallback when the result is null, and success also closes the activity.
 */
package cn.brasatra.app;

import android.widget.Toast;

import cn.brasatra.api.ResultCallback;

final class ResetCallback implements ResultCallback {

  final ResetClickListener listener;

  @Override
  public final void onSuccess(Object obj) {
    Toast.makeText(listener.activity.getApplicationContext(), obj != null ? obj.toString() : "\u91CD\u7F6E\u6210\u529F", Toast.LENGTH_SHORT).show();
    listener.activity.finish();
  }

  @Override
  public final void onFailure(Object obj) {
    Toast.makeText(listener.activity.getApplicationContext(), obj != null ? obj.toString() : "\u91CD\u7F6E\u5931\u8D25", Toast.LENGTH_SHORT).show();
  }

  ResetCallback(ResetClickListener listener) {
    this.listener = listener;
  }
}
