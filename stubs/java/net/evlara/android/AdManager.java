package net.evlara.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the evlara ad SDK's entry: records the app that later ad requests are made for. */
public class AdManager {
	private static AdManager instance;

	/** The app id given to init; null until then. */
	public String appId;

	public static AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void init(String appId, String appSecret) {
		Log.i("evlara", "init " + appId);
		this.appId = appId;
	}
}
