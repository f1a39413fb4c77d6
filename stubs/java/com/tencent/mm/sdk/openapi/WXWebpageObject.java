package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's webpage message. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
