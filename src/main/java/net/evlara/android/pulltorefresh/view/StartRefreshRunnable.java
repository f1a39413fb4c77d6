package net.evlara.android.pulltorefresh.view;

/**
 * Tells the listener that refreshing has started.
 */
class StartRefreshRunnable implements Runnable {
	final PullToRefreshBase target;

	StartRefreshRunnable(PullToRefreshBase target) {
		this.target = target;
	}

	public void run() {
		target.onRefreshListener.onRefresh();
	}
}
