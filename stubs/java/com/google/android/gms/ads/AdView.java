package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/** Stand-in for AdMob's banner: a plain solid block of the banner's size; loads nothing. */
public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(255, 160, 0));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}

	/**
	 * Only logs the ad unit id; unlike AdMob's AdView, this stub requests and shows no ad.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdMob", "loadAd " + adUnitId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(adSize == null ? 0 : (int) (adSize.width * density), adSize == null ? 0 : (int) (adSize.height * density));
	}
}
