package net.evlara.android.pulltorefresh.view;

/**
 * The header's states, from hidden to refreshing.
 */
enum State {
	RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
