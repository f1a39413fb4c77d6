package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity Ads 1.x, an ad service: init fetches one ready ad, and show plays it to its
 * end through the listener.
 */
public class UnityAds {
	/** Set only by a test: the fetch at init finds no ad. */
	public static boolean noFill = false;

	private static IUnityAdsListener listener;
	private static Activity activity;
	private static boolean ready;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		Log.i("UnityAds", "init " + gameId);
		UnityAds.activity = activity;
		UnityAds.listener = listener;
		ready = !noFill;
		if (ready) {
			listener.onFetchCompleted();
		} else {
			listener.onFetchFailed();
		}
	}

	public static void setListener(IUnityAdsListener listener) {
		UnityAds.listener = listener;
	}

	public static void changeActivity(Activity activity) {
		UnityAds.activity = activity;
	}

	public static boolean canShow() {
		return ready && activity != null;
	}

	public static boolean canShowAds() {
		return ready;
	}

	public static boolean show() {
		if (!canShow()) {
			return false;
		}
		Log.i("UnityAds", "show");
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted("rewardedVideo", false);
		listener.onHide();
		return true;
	}
}
