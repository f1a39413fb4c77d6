package com.pay.google;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the payment library's Google Play billing, a billing service: it answers unpaid,
 * and takes only the results of its own purchase requests.
 */
public class GooglePay {
	/** The request code of a purchase. */
	public static final int RC_REQUEST = 10001;

	public static GooglePay Instance;

	public GooglePay(Activity activity) {
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_REQUEST) {
			return false;
		}
		Log.i("GooglePay", "purchase result " + resultCode + ": unpaid");
		return true;
	}
}
