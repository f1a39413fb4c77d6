/*
 * Robolectric tests of the ad paths reached through sns_bridge on a started parkour Activity:
 * where the banner sits and how it is removed, the remote switch that turns ads on and its cache
 * in SharedPreferences, and the rewarded-video continue with its fallback video. The game's
 * callbacks are read from a captured System.out. Static flags on parkour, UnityAds and
 * VideoAdManager outlive a test, so reset puts them and System.out back after each one.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.ads.android.UnityAds;
import com.zenvevan.parkour.parkour;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import net.evlara.android.video.VideoAdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private final ByteArrayOutputStream game = new ByteArrayOutputStream();
	private final PrintStream out = System.out;

	@After
	public void reset() {
		System.setOut(out);
		UnityAds.noFill = false;
		VideoAdManager.interrupt = false;
		parkour.has_setup_ad = false;
	}

	private parkour start() {
		return Robolectric.buildActivity(parkour.class).setup().get();
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 s in all, then asserts once more, so a condition
	 * never met fails the test.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** From here on, what libgame prints goes to game. */
	private void watchGame() {
		System.setOut(new PrintStream(game, true));
	}

	@Test
	public void bannerShowsAtTheBottomCentreAndHides() {
		parkour app = start();
		// Index 1 is shown too, yet the layout ends with one child and hiding index 1 leaves it
		// there, so only index 0 owns this banner.
		sns_bridge.show_ad_by_index(1);
		sns_bridge.show_ad_by_index(0);
		// Runs anything the calls posted to the main looper before the views are read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = app.findViewById(android.R.id.content);
		// The banner is the first child of the last view added to the content frame.
		AdView banner = (AdView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		RelativeLayout layout = (RelativeLayout) banner.getParent();
		assertEquals(1, layout.getChildCount());
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertNotEquals(0, rules[RelativeLayout.CENTER_HORIZONTAL]);
		// A bottom equal to the layout's height means the banner touches the bottom edge.
		assertEquals(layout.getHeight(), banner.getBottom());
		assertEquals(50, banner.getHeight());
		sns_bridge.hide_ad_by_index(1);
		assertEquals(1, layout.getChildCount());
		sns_bridge.hide_ad_by_index(0);
		assertEquals(0, layout.getChildCount());
	}

	@Test
	public void remoteSwitchTurnsAdsOnOnlyForOneAndCachesIt() throws Exception {
		// An array, so the handler lambda can read a reply changed later in the test.
		final String[] body = { "1" };
		final AtomicInteger requests = new AtomicInteger();
		final CountDownLatch answer = new CountDownLatch(1);
		// The handler blocks on answer for up to 5 s, so the test can check the state before any
		// reply arrives.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/check/mr_ad_en91.check", exchange -> {
			requests.incrementAndGet();
			try {
				answer.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] bytes = body[0].getBytes();
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		try {
			parkour app = start();
			// The start does not wait for the server's answer.
			assertFalse(parkour.has_setup_ad);
			answer.countDown();
			// A reply of 1 is cached as the string "true" under enable_ad.
			waitFor(() -> "true".equals(app.getSharedPreferences("enable_ad", Context.MODE_PRIVATE).getString("enable_ad", null)));
			assertTrue(parkour.has_setup_ad);

			// On the second start the cached true turns ads on with no new request, though the
			// server would now answer 0, as the count of 1 shows.
			body[0] = "0";
			parkour.has_setup_ad = false;
			start();
			waitFor(() -> parkour.has_setup_ad);
			assertEquals(1, requests.get());

			// On the third start, with the cache cleared, the app asks again. The 0 reply leaves
			// ads off and stores nothing, checked after a 200 ms grace.
			app.getSharedPreferences("enable_ad", Context.MODE_PRIVATE).edit().clear().commit();
			parkour.has_setup_ad = false;
			start();
			waitFor(() -> requests.get() == 2);
			Thread.sleep(200);
			assertFalse(parkour.has_setup_ad);
			assertFalse(app.getSharedPreferences("enable_ad", Context.MODE_PRIVATE).contains("enable_ad"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unityVideoWatchedToTheEndGivesTheContinue() {
		parkour app = start();
		watchGame();
		// The game gets free_continue_back(true) at once. The completion and hide callbacks that
		// follow must print nothing, so the reward is not given twice.
		sns_bridge.watch_ad_continue2();
		assertEquals("free_continue_back(true)", game.toString().trim());

		game.reset();
		app.onVideoCompleted("rewardedVideo", true);
		app.onHide();
		assertEquals("", game.toString());
	}

	@Test
	public void withNoUnityAdTheFallbackVideoGivesTheContinue() {
		// With no Unity ad, watch_ad_continue falls back to VideoAdManager and the game gets
		// free_continue_back(false).
		UnityAds.noFill = true;
		start();
		watchGame();
		sns_bridge.watch_ad_continue();
		assertEquals("free_continue_back(false)", game.toString().trim());

		game.reset();
		// An interrupted fallback video shows its no-reward toast and gives the game nothing.
		VideoAdManager.interrupt = true;
		sns_bridge.watch_ad_continue();
		assertEquals("视频未播放完成，无法获取奖励", ShadowToast.getTextOfLatestToast());
		assertEquals("", game.toString());
	}
}
