package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Stand-in for the WeChat SDK's factory. */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI(appId);
	}
}
