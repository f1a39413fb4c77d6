package net.evlara.android.pulltorefresh.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Example: a pull-to-refresh ScrollView, ready for a pull when scrolled to the top. Its listener
 * stands for a load that ends the refresh a second later.
 */
public class PullToRefreshScrollView extends PullToRefreshBase {
	public PullToRefreshScrollView(Context context) {
		super(context);
		setOnRefreshListener(new OnRefreshListener() {
			public void onRefresh() {
				Log.i("PullToRefresh", "refreshing");
				postDelayed(new Runnable() {
					public void run() {
						onRefreshComplete();
					}
				}, 1000);
			}
		});
	}

	@Override
	protected boolean isReadyForPull() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected View createRefreshableView(Context context, Object... options) {
		ScrollView scrollView = new ScrollView(context);
		TextView content = new TextView(context);
		content.setText("content");
		scrollView.addView(content);
		return scrollView;
	}
}
