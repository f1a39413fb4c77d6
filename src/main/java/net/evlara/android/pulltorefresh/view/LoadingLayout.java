/*
 * Builds the pull-to-refresh header as a centred, horizontal LinearLayout at least 60 dp tall,
 * holding a ProgressBar and then a hint TextView; setState can be overridden.
 */
package net.evlara.android.pulltorefresh.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header: a hint for each state, and a progress indicator only while refreshing.
 */
public class LoadingLayout extends LinearLayout {
	final ProgressBar progressBar;
	final TextView hintView;

	public LoadingLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
		progressBar = new ProgressBar(context);
		addView(progressBar);
		hintView = new TextView(context);
		addView(hintView);
		// This call runs from the constructor, so a subclass override runs before the subclass's
		// own fields are set, which is why FlipLoadingLayout checks arrowView for null.
		setState(State.RESET);
	}

	public void setState(State state) {
		switch (state) {
		case RELEASE_TO_REFRESH:
			hintView.setText("release to refresh");
			break;
		case REFRESHING:
			hintView.setText("refreshing");
			break;
		// RESET and PULL_TO_REFRESH share the pull hint.
		default:
			hintView.setText("pull to refresh");
			break;
		}
		progressBar.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
	}
}
