package cn.brasatra.app.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ResultCallback;

/**
 * Where WeChat returns after a share. A dish shared from ShareDishActivity (isShareRecip and the fields
 * below) is recorded on the server once WeChat reports success.
 */
public class WXEntryActivity extends Activity {
	public static boolean isShareRecip;
	public static String description;
	public static String picturePath;
	public static String id;
	public static String uid;
	public static String platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the share SDK reports the result to its listener (WeChatHelper), which calls onShared
		finish();
	}

	/** The result of a WeChat share: a dish shared successfully is recorded. */
	public static void onShared(final Context context, boolean success) {
		if (!isShareRecip) {
			return;
		}
		isShareRecip = false;
		if (!success) {
			return;
		}
		AccountApi.shareDish(context, uid, id, picturePath, platform, description, new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				Toast.makeText(context, result == null ? "分享成功" : result.toString(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(Object result) {
				Toast.makeText(context, result == null ? "分享失败" : result.toString(), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
