package cn.brasatra.app;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import cn.brasatra.app.wxapi.WXEntryActivity;

/** WeChat sharing of the old screens, through the share SDK the program uses: scene 0 a friend, 1 Moments. */
public class WeChatHelper {
	public static final String APP_ID = "YOUR_WEIXIN_APP_ID";

	public static IWXAPI getApi(Context context) {
		return WXAPIFactory.createWXAPI(context, APP_ID);
	}

	/** Starts the share of a link (title, description, url, thumbnail); false when it cannot start. */
	public static boolean share(int scene, final Context context, IWXAPI api, String title, String description, String url, byte[] thumb) {
		if (!(context instanceof Activity)) {
			return false;
		}
		ShareAction action = new ShareAction((Activity) context)
				.setPlatform(scene == 1 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN)
				.withTitle(title).withText(description).withTargetUrl(url);
		if (thumb != null) {
			action.withMedia(new UMImage(context, thumb));
		}
		action.setCallback(new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				WXEntryActivity.onShared(context.getApplicationContext(), true);
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				WXEntryActivity.onShared(context.getApplicationContext(), false);
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				WXEntryActivity.onShared(context.getApplicationContext(), false);
			}
		}).share();
		return true;
	}
}
