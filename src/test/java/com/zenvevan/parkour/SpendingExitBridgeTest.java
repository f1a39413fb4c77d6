/*
 * Robolectric tests of parkour's spending record, its exit dialog and the ad offset that follows
 * the network. Spending is kept both in parkour's static fields and in the SharedPreferences file
 * mxd_cost_check. newProcess zeroes the statics before each test and again partway through a test,
 * so the next start() has to reload them from the stored values, as a fresh process would.
 */
package com.zenvevan.parkour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sdk.sns_bridge;
import com.sdk.util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SpendingExitBridgeTest {
	/**
	 * One day in milliseconds, used to date the last purchase exactly a day back.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	@Before
	public void newProcess() {
		parkour.m_cost_total = 0;
		parkour.m_cost_today = 0;
		parkour.m_cost_last_time = 0;
	}

	private parkour start() {
		return Robolectric.buildActivity(parkour.class).setup().get();
	}

	@Test
	public void purchasesAddUpAndComeBackAtTheNextStart() {
		parkour app = start();
		// 1.5 plus 2 gives 3.5 for both today and total, and the start after newProcess reads 3.5
		// back.
		parkour.save_cost(app, 1.5);
		parkour.save_cost(app, 2);
		newProcess();
		start();
		assertEquals(3.5, parkour.m_cost_today, 1e-6);
		assertEquals(3.5, parkour.m_cost_total, 1e-6);
	}

	@Test
	public void todaysSpendRestartsAfterADayWhileTheTotalGrows() {
		parkour app = start();
		// Stored: total 10, today 4, last purchase 24 h ago. The start resets today to 0 and keeps
		// the total, and a purchase of 1 then gives today 1 and total 11.
		app.getSharedPreferences("mxd_cost_check", Context.MODE_PRIVATE).edit().putFloat("cost_total", 10)
				.putFloat("cost_today", 4).putLong("cost_last_time", System.currentTimeMillis() - DAY).commit();
		newProcess();
		app = start();
		assertEquals(0, parkour.m_cost_today, 1e-6);
		assertEquals(10, parkour.m_cost_total, 1e-6);
		parkour.save_cost(app, 1);
		assertEquals(1, parkour.m_cost_today, 1e-6);
		assertEquals(11, parkour.m_cost_total, 1e-6);
	}

	@Test
	public void exitDialogNoGoesOn() {
		parkour app = start();
		sns_bridge.end_game();
		// Runs what end_game posted, so the dialog is showing before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit Game", shadowOf(dialog).getTitle());
		assertTrue(dialog.isShowing());
		// The negative button closes the dialog and leaves the Activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(app.isFinishing());
	}

	@Test
	public void adOffsetFollowsTheNetwork() {
		parkour app = start();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi gives state 1 and an ad offset of 100; mobile gives 2; a disconnected Wi-Fi gives
		// 0.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, util.netState());
		assertEquals(100, sns_bridge.get_ad_offset());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(2, util.netState());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(0, util.netState());
		// With no active network at all the offset is 0.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, sns_bridge.get_ad_offset());
	}
}
