package net.evlara.android.pulltorefresh.view;

/**
 * Puts the header back to RESET.
 */
class ResetStateRunnable implements Runnable {
	final PullToRefreshBase target;

	ResetStateRunnable(PullToRefreshBase target) {
		this.target = target;
	}

	public void run() {
		target.headerLoadingLayout.setState(State.RESET);
	}
}
