/*
 * Static helpers for the SDK bridge: netState reads the network through the Activity stored in
 * sns_bridge, and bmpToByteArray turns a Bitmap into PNG bytes.
 */
package com.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;

public class util {
	/**
	 * 0 with no connected network, 1 on Wi-Fi, 2 on any other connected network.
	 */
	public static int netState()
	{
		ConnectivityManager cm = (ConnectivityManager) sns_bridge.m_Activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
		{
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG ignores the quality 100. compress must come before recycle, which frees the pixels.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle)
		{
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
