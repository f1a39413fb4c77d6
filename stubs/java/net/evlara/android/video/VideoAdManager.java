package net.evlara.android.video;

import android.content.Context;
import android.util.Log;

import net.evlara.android.AdManager;

/**
 * Stand-in for the evlara SDK's video ads, an ad service: a request succeeds once AdManager is
 * inited, and a shown video plays to its end.
 */
public class VideoAdManager {
	/** Set only by a test: the next videos are interrupted before their end. */
	public static boolean interrupt = false;

	/** The error code of a request made before AdManager.init. */
	public static final int ERROR_NOT_INITED = 1;

	private static VideoAdManager instance;
	private final Context context;

	private VideoAdManager(Context context) {
		this.context = context;
	}

	public static VideoAdManager getInstance(Context context) {
		if (instance == null) {
			instance = new VideoAdManager(context);
		}
		return instance;
	}

	public void requestVideoAd(VideoAdRequestListener listener) {
		if (AdManager.getInstance(context).appId != null) {
			listener.onRequestSucceed();
		} else {
			listener.onRequestFail(ERROR_NOT_INITED);
		}
	}

	public void showVideo(Context context, VideoAdListener listener) {
		Log.i("evlara", "showVideo");
		if (interrupt) {
			listener.onVideoPlayInterrupt();
			return;
		}
		listener.onVideoPlayComplete();
		listener.onVideoCallback(true);
	}

	public void onDestroy() {
		instance = null;
	}
}
