package net.evlara.android.pulltorefresh.view;

/**
 * Told when refreshing starts.
 */
public interface OnRefreshListener {
	void onRefresh();
}
