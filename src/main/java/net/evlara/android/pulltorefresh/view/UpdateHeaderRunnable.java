package net.evlara.android.pulltorefresh.view;

/**
 * Lays the view out again after a size change.
 */
class UpdateHeaderRunnable implements Runnable {
	final PullToRefreshBase target;

	UpdateHeaderRunnable(PullToRefreshBase target) {
		this.target = target;
	}

	public void run() {
		target.requestLayout();
	}
}
