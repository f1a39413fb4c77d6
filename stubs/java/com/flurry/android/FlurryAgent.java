package com.flurry.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Flurry analytics SDK: logs what it is handed. */
public class FlurryAgent {
	public static void init(Context context, String apiKey) {
		Log.i("Flurry", "init " + apiKey);
	}

	public static void onStartSession(Context context) {
		Log.i("Flurry", "onStartSession");
	}

	public static void onEndSession(Context context) {
		Log.i("Flurry", "onEndSession");
	}
}
