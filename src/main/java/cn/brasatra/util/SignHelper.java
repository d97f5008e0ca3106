package cn.brasatra.util;

import android.content.Context;

import java.util.Map;

import cn.brasatra.app.config.DeviceConfig;
import cn.brasatra.app.util.CryptoUtil;

/** The request signature and device id of the program, for the old screens' requests. */
public class SignHelper {
	public static String sign(Map<String, String> params) {
		return CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET");
	}

	public static String getDeviceId(Context context) {
		return DeviceConfig.getInstance(context.getApplicationContext()).getWid();
	}
}
