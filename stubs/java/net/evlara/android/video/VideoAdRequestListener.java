package net.evlara.android.video;

/** Stand-in for the evlara SDK's video request listener. */
public interface VideoAdRequestListener {
	void onRequestSucceed();

	void onRequestFail(int errorCode);
}
