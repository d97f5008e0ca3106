/*
 * Receives the share result that the Weibo client sends back to this activity and reports it to
 * the user. onCreate gets the share API from SinaLogin and, when Weibo is installed, passes the
 * launching intent to handleWeiboResponse, which calls back onResponse; onNewIntent does the same
 * for intents delivered to an already running instance. onResponse shows a toast for the result
 * code and then closes the activity.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.brasatra.util.Logger;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

/**
 * 处理微博客户端返回的分享结果
 */
public class WBEntryActivity extends Activity implements IWeiboHandler.Response {

	private IWeiboShareAPI shareApi;
	/**
	 * Read once in onCreate; onNewIntent reuses it rather than asking again.
	 */
	private boolean weiboInstalled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("pcz", "WBEntryActivity==onCreate");
		if (shareApi == null) {
			shareApi = SinaLogin.getShareApi(this);
		}
		weiboInstalled = shareApi.isWeiboAppInstalled();
		if (shareApi != null && weiboInstalled) {
			Logger.debug("pcz",
					"pcz==" + shareApi.handleWeiboResponse(getIntent(), this));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Depends on onCreate having set both fields, so a new intent is handled only when the
		// first one could be.
		if (shareApi != null && weiboInstalled) {
			shareApi.handleWeiboResponse(intent, this);
		}
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		Logger.debug("pcz", "WBEntryActivity==onResponse");
		Context context = getApplicationContext();
		// Codes 0, 1 and 2 mean success, cancel and failure; any other code shows no toast but
		// still reaches finish().
		switch (baseResp.errCode) {
		case 0:
			// 分享成功
			Toast.makeText(context, R.string.weibosdk_demo_toast_share_success,
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			// 分享被取消
			Toast.makeText(context,
					R.string.weibosdk_demo_toast_share_canceled,
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			// 分享失败
			Toast.makeText(
					context,
					context.getString(R.string.weibosdk_demo_toast_share_failed)
							+ "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}
		// Runs for every result so this activity never stays on screen after the callback.
		finish();
	}
}
