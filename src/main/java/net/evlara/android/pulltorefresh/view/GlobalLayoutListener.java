package net.evlara.android.pulltorefresh.view;

import android.view.ViewTreeObserver;

/**
 * Sets the header's padding at the first layout, then stops listening.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshBase target;

	GlobalLayoutListener(PullToRefreshBase target) {
		this.target = target;
	}

	public void onGlobalLayout() {
		target.updateHeaderPadding();
		target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
