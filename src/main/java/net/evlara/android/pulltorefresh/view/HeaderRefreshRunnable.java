/*
 * Scrolls the target to minus its header height to uncover the header, when one exists, then
 * starts refreshing; refreshAfterLayout posts it.
 */
package net.evlara.android.pulltorefresh.view;

class HeaderRefreshRunnable implements Runnable {
	final PullToRefreshBase target;

	HeaderRefreshRunnable(PullToRefreshBase target) {
		this.target = target;
	}

	public void run() {
		if (target.headerLoadingLayout != null) {
			PullToRefreshBase.startSmoothScroll(target, -target.headerHeight);
		}
		target.startRefreshing();
	}
}
