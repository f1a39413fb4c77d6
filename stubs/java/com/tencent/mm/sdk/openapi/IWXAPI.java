package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the WeChat SDK's API, for the WeChat app on the device: logs each message sent, and
 * reads WeChat's answer from the intent that brings it back.
 */
public class IWXAPI {
	/** The intent extras that carry WeChat's answer. */
	public static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
	public static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

	private final String appId;

	IWXAPI(String appId) {
		this.appId = appId;
	}

	public boolean registerApp(String appId) {
		Log.i("WeChat", "registerApp " + appId);
		return true;
	}

	public boolean openWXApp() {
		Log.i("WeChat", "openWXApp");
		return true;
	}

	/** The WeChat on this device supports sending to the timeline. */
	public int getWXAppSupportAPI() {
		return 0x21020001;
	}

	public boolean sendReq(BaseReq req) {
		SendMessageToWX.Req send = (SendMessageToWX.Req) req;
		WXMediaMessage msg = send.message;
		Object media = msg.mediaObject;
		Log.i("WeChat", "sendReq " + appId + " transaction=" + send.transaction + " scene=" + send.scene
				+ " title=" + msg.title + " description=" + msg.description
				+ " media=" + media.getClass().getSimpleName()
				+ (media instanceof WXWebpageObject ? " url=" + ((WXWebpageObject) media).webpageUrl : "")
				+ " thumb=" + (msg.thumbData == null ? 0 : msg.thumbData.length));
		return true;
	}

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, 0);
		resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResp(resp);
		return true;
	}
}
