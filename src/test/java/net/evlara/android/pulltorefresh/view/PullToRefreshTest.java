/*
 * Robolectric tests of the pull-to-refresh header through PullToRefreshScrollView, whose listener
 * ends each refresh after 1000 ms. Before each test the view is laid out in a fresh Activity.
 * Touches are dispatched straight to the view, and the main looper is moved forward in fake time
 * so the scroll animations and delayed runnables run.
 */
package net.evlara.android.pulltorefresh.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
	private PullToRefreshScrollView view;

	@Before
	public void layOut() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PullToRefreshScrollView(activity);
		activity.setContentView(view);
		idle(0);
	}

	private void idle(long millis) {
		// idleFor moves the clock forward and runs what became due, then idle runs anything posted
		// meanwhile.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	/** Drags down by dy (the header follows by half of it) and lets go. */
	private void pull(float dy) {
		// One pixel past the touch slop, so the first move starts the drag and the next move adds
		// dy.
		float slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop() + 1;
		touch(MotionEvent.ACTION_DOWN, 10);
		touch(MotionEvent.ACTION_MOVE, 10 + slop);
		touch(MotionEvent.ACTION_MOVE, 10 + slop + dy);
		touch(MotionEvent.ACTION_UP, 10 + slop + dy);
	}

	private String hint() {
		return view.getHeaderLoadingLayout().hintView.getText().toString();
	}

	@Test
	public void pullPastTheHeaderRefreshesUntilComplete() {
		int header = view.headerHeight;
		assertTrue(header > 0);
		// The header is hidden by a negative top padding equal to its height.
		assertEquals(-header, view.getPaddingTop());
		// A drag of 2h+20 moves the header h+10, past its height h, so letting go starts a
		// refresh.
		pull(2 * header + 20);
		idle(500);
		assertEquals(1, ShadowLog.getLogsForTag("PullToRefresh").size());
		assertEquals("refreshing", hint());
		// While refreshing, the view rests scrolled to -header, keeping the header in sight.
		assertEquals(-header, view.getScrollY());

		// After the listener's 1000 ms delay the refresh completes and the view scrolls back to 0.
		idle(1000);
		assertEquals(0, view.getScrollY());
		assertEquals("pull to refresh", hint());
	}

	@Test
	public void shortPullRefreshesNothing() {
		// A drag of h moves the header only h/2, short of its height, so it springs back without
		// refreshing.
		pull(view.headerHeight);
		idle(500);
		assertEquals(0, view.getScrollY());
		assertEquals(0, ShadowLog.getLogsForTag("PullToRefresh").size());
		assertEquals("pull to refresh", hint());
	}

	@Test
	public void refreshAfterLayoutRefreshesFromCode() {
		view.refreshAfterLayout();
		idle(500);
		assertEquals(1, ShadowLog.getLogsForTag("PullToRefresh").size());
		assertEquals(-view.headerHeight, view.getScrollY());
	}
}
