/*
 * Robolectric tests of parkour's start: the channel, install id and carrier it stores in static
 * fields, its lifecycle through destroy, and siminfo's mapping from SIM operator to carrier
 * number. The operator is set through Robolectric's TelephonyManager shadow.
 */
package com.zenvevan.parkour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.TELEPHONY_SERVICE);

	@Test
	public void startsThroughItsLifecycleWithChannelIdAndCarrier() {
		shadowOf(telephony).setSimOperator("46001");
		ActivityController<parkour> first = Robolectric.buildActivity(parkour.class).setup();
		assertEquals("GOOGLEPLAY", parkour.m_channel);
		assertEquals(2, parkour.m_provider);
		String id = parkour.m_udid;
		// 36 characters is the length of a UUID's string form.
		assertEquals(36, id.length());
		first.pause().stop().destroy();
		assertTrue(first.get().isDestroyed());
		assertEquals("onEndSession", ShadowLog.getLogsForTag("Flurry").get(2).msg);

		// Overwriting the static with "0" shows that the second start reads the id back from its
		// file instead of making a new one.
		parkour.m_udid = "0";
		Robolectric.buildActivity(parkour.class).setup();
		assertEquals(id, parkour.m_udid);
	}

	@Test
	public void carrierFollowsTheSimOperator() {
		parkour app = Robolectric.buildActivity(parkour.class).setup().get();
		// Unknown and empty operators both map to 0. Each new siminfo rewrites parkour.m_provider.
		String[] operators = { "46000", "46002", "46007", "46003", "31026", "" };
		int[] carriers = { 1, 1, 1, 3, 0, 0 };
		for (int i = 0; i < operators.length; i++) {
			shadowOf(telephony).setSimOperator(operators[i]);
			new siminfo(app);
			assertEquals(operators[i], carriers[i], parkour.m_provider);
		}
	}
}
