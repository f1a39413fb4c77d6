package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng game analytics SDK: logs what it is handed. */
public class UMGameAgent {
	public static void init(Context context) {
		Log.i("Umeng", "init");
	}

	public static void onResume(Context context) {
		Log.i("Umeng", "onResume");
	}

	public static void onPause(Context context) {
		Log.i("Umeng", "onPause");
	}
}
