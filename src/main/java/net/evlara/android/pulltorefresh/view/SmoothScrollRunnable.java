package net.evlara.android.pulltorefresh.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Moves the view's scrollY from one value to another over a duration, a frame at a time.
 */
class SmoothScrollRunnable implements Runnable {
	final View view;
	final int from;
	final int to;
	final long duration;
	private long startTime = -1;

	SmoothScrollRunnable(View view, int from, int to, long duration) {
		this.view = view;
		this.from = from;
		this.to = to;
		this.duration = duration;
	}

	public void run() {
		long now = SystemClock.uptimeMillis();
		if (startTime == -1) {
			startTime = now;
		}
		float fraction = Math.min(1f, (now - startTime) / (float) duration);
		view.scrollTo(0, from + Math.round((to - from) * fraction));
		if (fraction < 1f) {
			view.postOnAnimation(this);
		}
	}

	void stop() {
		view.removeCallbacks(this);
	}
}
