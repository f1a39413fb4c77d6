package com.pay.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pay.google.GooglePay;

/** Stand-in for the payment library's base Activity: sets up GooglePay for this Activity. */
public class PayActivityBase extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GooglePay.Instance = new GooglePay(this);
	}

	public Context getContext() {
		return this;
	}
}
