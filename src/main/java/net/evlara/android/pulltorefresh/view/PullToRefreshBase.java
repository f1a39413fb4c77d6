/*
 * Vertical layout that places a loading header above a refreshable child and lets the user pull
 * the child down to reveal the header and trigger a refresh. A negative top padding equal to the
 * header's height hides the header, and pulling scrolls the layout to negative scrollY values to
 * uncover it. onInterceptTouchEvent decides when a drag becomes a pull; onTouchEvent then moves
 * the header through pullHeader and, on release, either starts refreshing or scrolls back through
 * resetScroll. state moves from RESET to PULL_TO_REFRESH or RELEASE_TO_REFRESH while pulling, to
 * REFRESHING on release or refreshAfterLayout, and back to RESET in onRefreshComplete.
 */
package net.evlara.android.pulltorefresh.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase extends LinearLayout {
	/**
	 * Milliseconds used for every smooth scroll and as the delay before the start-refresh and
	 * reset-state runnables.
	 */
	private final static int DURATION = 150;

	private float lastMotionY = -1;

	private boolean isPulling = false;
	private State state = State.RESET;

	/**
	 * When true, both touch handlers consume every event, so no pull can happen.
	 */
	boolean disabled = false;

	/**
	 * Header height in pixels, set by updateHeaderPadding; it is 0 when there is no header.
	 */
	int headerHeight;

	private boolean isBeingDragged = false;

	private int touchSlop;

	LoadingLayout headerLoadingLayout;
	protected View refreshableView;

	OnRefreshListener onRefreshListener;

	private SmoothScrollRunnable smoothScrollRunnable;

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public PullToRefreshBase(Context context, Object... options) {
		super(context);
		initViews(context, options);
	}

	private void smoothScrollTo(int scrollTo) {
		smoothScrollToDelayed(scrollTo, DURATION, 0);
	}

	/**
	 * Stops any running scroll first so two animations never fight over scrollY, and posts nothing
	 * when the view is already at the target.
	 */
	private void smoothScrollToDelayed(int scrollTo, long duration, long delay) {
		if (null != smoothScrollRunnable) {
			smoothScrollRunnable.stop();
		}
		int oldScrollValue = this.getScrollY();
		if (oldScrollValue != scrollTo) {
			smoothScrollRunnable = new SmoothScrollRunnable(this, oldScrollValue, scrollTo, duration);
			this.postDelayed(smoothScrollRunnable, delay);
		}
	}

	private void initViews(Context context, Object... options) {
		setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.WHITE);

		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();

		// headerView
		headerLoadingLayout = new FlipLoadingLayout(context);
		addView(headerLoadingLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// refreshableView
		refreshableView = createRefreshableView(context, options);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
	}

	// Lets helper runnables in this package start a smooth scroll.
	static void startSmoothScroll(PullToRefreshBase view, int scrollTo) {
		view.smoothScrollTo(scrollTo);
	}

	/**
	 * A top padding of minus the header's measured height pushes the header out of view: a 60 px
	 * header gives padding -60 and is fully shown at scrollY -60.
	 */
	final void updateHeaderPadding() {
		if (null != headerLoadingLayout) {
			headerHeight = headerLoadingLayout.getHeight();
			setPadding(getPaddingLeft(), -headerLoadingLayout.getMeasuredHeight(), getPaddingRight(),
					getPaddingBottom());
		} else
			headerHeight = 0;
	}

	protected void pullHeader(float delta) {
		// Example: with scrollY -10, an upward delta of -15 would make the scroll positive, so the
		// view clamps to 0 instead of scrolling past its rest position; state is not updated in
		// this branch.
		if ((delta < 0) && ((getScrollY() - delta) >= 0)) {
			scrollTo(0, 0);
		} else {
			scrollBy(0, -(int) delta);
			int pullDistance = Math.abs(getScrollY());
			if (!isRefreshing()) {
				// With headerHeight 60, a pull of 50 px gives PULL_TO_REFRESH and a pull of 70 px
				// gives RELEASE_TO_REFRESH; while refreshing, state is left unchanged.
				if (headerHeight <= pullDistance)
					state = State.RELEASE_TO_REFRESH;
				else
					state = State.PULL_TO_REFRESH;
				headerLoadingLayout.setState(state);
			}
		}
	}

	protected void setRefreshableViewHeight(int width, int height) {
		if (null != refreshableView) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableView.getLayoutParams();
			if (lp.height != height) {
				lp.height = height;
				refreshableView.requestLayout();
			}
		}
	}

	protected abstract boolean isReadyForPull();

    protected abstract View createRefreshableView(Context context, Object... options);

	public void refreshAfterLayout() {
		post(new HeaderRefreshRunnable(this));
	}

	protected void resetScroll() {
		int oldScrollY = Math.abs(getScrollY());
		boolean isRefreshing = isRefreshing();
		// While refreshing, a pull beyond the header (for example scrollY -90 with headerHeight
		// 60) settles at -60 so the header stays visible; every other case scrolls back to 0.
		if (isRefreshing && oldScrollY <= headerHeight)
			smoothScrollTo(0);
		else if (isRefreshing)
			smoothScrollTo(-headerHeight);
		else
			smoothScrollTo(0);
	}

	protected void startRefreshing() {
		// Returning early stops a second call from posting another start runnable.
		if (isRefreshing()) {
			return;
		}

		if (null != headerLoadingLayout) {
			headerLoadingLayout.setState(State.REFRESHING);
		}
		state = State.REFRESHING;

		if (null != onRefreshListener) {
			// The start runnable is posted only when a listener is set, and only after DURATION.
			postDelayed(new StartRefreshRunnable(this), DURATION);
		}
	}

	protected boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	public void onRefreshComplete() {
		if (isRefreshing()) {
			// state is reset before resetScroll, so that method sees the view as not refreshing
			// and scrolls fully back to 0.
			state = State.RESET;
			postDelayed(new ResetStateRunnable(this), DURATION);
			resetScroll();
		}
	}

	public LoadingLayout getHeaderLoadingLayout() {
		return headerLoadingLayout;
	}

	public View getRefreshableView() {
		return refreshableView;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (disabled) {
			isBeingDragged = false;
			return true;
		}

		final int action = event.getAction();

		// Up and cancel end any pull and are never intercepted.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isPulling = false;
			return false;
		}

		if (action != MotionEvent.ACTION_DOWN && isPulling) {
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (isBeingDragged) {
				float newY = event.getY();
				float diff = newY - lastMotionY;
				// lastMotionY moves only once the slop is exceeded, so small moves add up: with a
				// slop of 8, three 3 px moves give diffs of 3, 6 and 9, and only the third counts.
				if (Math.abs(diff) > touchSlop || isRefreshing()) {
					lastMotionY = newY;
					if (isReadyForPull()) {
						// A pull starts when the child is ready and either the finger moves down
						// or the header is already partly shown.
						isPulling = Math.abs(getScrollY()) > 0 || diff > 0.5f;
					}
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			isPulling = false;
			isBeingDragged = true;
			
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isBeingDragged = false;
			break;
		}
		return isPulling;
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Recomputes the header padding, then sizes the child to the full height h, so the header
		// sits above it outside the visible area.
		updateHeaderPadding();
		setRefreshableViewHeight(w, h);
		post(new UpdateHeaderRunnable(this));
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (disabled) {
			isBeingDragged = false;
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			isPulling = false;
			isBeingDragged = true;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				isBeingDragged = false;
				if (isPulling) {
					isPulling = false;
					if (isReadyForPull()) {
						// startRefreshing must run before resetScroll, so that resetScroll sees
						// REFRESHING and holds the header at -headerHeight when the pull went past
						// it.
						if (state == State.RELEASE_TO_REFRESH) {
							startRefreshing();
							resetScroll();
							return true;
						}
						resetScroll();
						return false;
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isBeingDragged) {
				float newY = event.getY();
				float diff = newY - lastMotionY;
				lastMotionY = newY;
				if (isReadyForPull()) {
					// Halving the finger movement makes the header follow at half speed, so a 40
					// px drag moves it 20 px.
					pullHeader(diff / 2);
				} else {
					isPulling = false;
					return false;
				}
				return true;
			}
			break;
		}
		return false;
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

}
