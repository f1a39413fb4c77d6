package net.evlara.android.video;

/** Stand-in for the evlara SDK's video play listener. */
public interface VideoAdListener {
	void onVideoPlayFail();

	void onVideoPlayComplete();

	void onVideoCallback(boolean completeEffect);

	void onVideoPlayInterrupt();
}
