package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Stand-in for the WeChat SDK's image message: holds the image's bytes. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	final byte[] imageData;

	public WXImageObject(Bitmap bmp) {
		// The caller may recycle the bitmap at once: its bytes are taken here.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
		imageData = out.toByteArray();
	}
}
