package net.evlara.android.pulltorefresh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.widget.ImageView;

/**
 * A header whose arrow points down while pulling, flips up at RELEASE_TO_REFRESH and hides while
 * refreshing.
 */
class FlipLoadingLayout extends LoadingLayout {
	ImageView arrowView;

	FlipLoadingLayout(Context context) {
		super(context);
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		Path path = new Path();
		path.moveTo(0, 0);
		path.lineTo(size, 0);
		path.lineTo(size / 2f, size);
		path.close();
		ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, size, size));
		arrow.setIntrinsicWidth(size);
		arrow.setIntrinsicHeight(size);
		arrow.getPaint().setColor(Color.DKGRAY);
		arrowView = new ImageView(context);
		arrowView.setImageDrawable(arrow);
		addView(arrowView, 0);
	}

	@Override
	public void setState(State state) {
		super.setState(state);
		// The super constructor sets the first state before the arrow exists.
		if (arrowView != null) {
			arrowView.setVisibility(state == State.REFRESHING ? GONE : VISIBLE);
			arrowView.setRotation(state == State.RELEASE_TO_REFRESH ? 180 : 0);
		}
	}
}
