/*
 * Runs parkour through create, start and resume under Robolectric and prints the static values the
 * start fills in: channel, install id, carrier, spending and the ad switch. Then it takes the
 * Activity down again. It asserts nothing; its output is for reading.
 */
package com.zenvevan.parkour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start, with Robolectric as its host: mvn -q test-compile exec:exec */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		ActivityController<parkour> app = Robolectric.buildActivity(parkour.class).setup();
		System.out.println("parkour created, started, resumed");
		System.out.println("channel: " + parkour.m_channel);
		System.out.println("install id: " + parkour.m_udid);
		System.out.println("carrier: " + parkour.m_provider);
		System.out.println("spent today: " + parkour.m_cost_today + ", in all: " + parkour.m_cost_total);
		System.out.println("ads on: " + parkour.has_setup_ad);
		app.pause().stop().destroy();
		System.out.println("parkour paused, stopped, destroyed");
	}
}
