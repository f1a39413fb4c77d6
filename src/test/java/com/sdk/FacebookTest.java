/*
 * Robolectric tests of the Facebook paths through sns_bridge on a started parkour Activity. The
 * helper idles the main looper so the runOnUiThread work has run. It then collects the messages
 * logged under the tag Facebook, where Session logs each login and Request logs each post with its
 * method, path and parameters.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.pay.google.GooglePay;
import com.zenvevan.parkour.parkour;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	private static List<String> facebook() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Facebook")) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	@Test
	public void loginThenTextSharePostsIt() {
		ActivityController<parkour> app = Robolectric.buildActivity(parkour.class).setup();
		sns_bridge.fblogin();
		sns_bridge.fbshare_text("hello");
		// The login opens the session first, so the text share finds it open and posts it.
		assertEquals("[login granted, POST me/feed Bundle[{message=hello}]]", facebook().toString());
		assertEquals("session state:OPENED", ShadowLog.getLogsForTag("facebook").get(0).msg);
		Bundle saved = new Bundle();
		// The key written by Session.saveSession shows that the Activity's save hook stores the
		// opened session.
		app.saveInstanceState(saved);
		assertEquals("OPENED", saved.getString("com.facebook.Session.state"));
	}

	@Test
	public void sharesThatPostNothing() {
		Robolectric.buildActivity(parkour.class).setup();
		sns_bridge.fbshare_image("/nowhere.png", "title");
		assertEquals("file not exist: /nowhere.png", ShadowToast.getTextOfLatestToast());
		// The missing image logs neither a post nor a login, because the file check comes first.
		assertEquals("[]", facebook().toString());

		sns_bridge.fbshare_media("http://link.example", "text", "title", "description");
		// The media share finds the session unopened, so only the login is logged and the share is
		// dropped.
		assertEquals("[login granted]", facebook().toString());
	}

	@Test
	public void activityResultsGoToGooglePayFirst() {
		parkour app = Robolectric.buildActivity(parkour.class).setup().get();
		// The GooglePay request code is consumed before the session sees it. 64206 is passed on
		// and logged with RESULT_OK, which is -1.
		app.onActivityResult(GooglePay.RC_REQUEST, Activity.RESULT_OK, null);
		assertEquals("[]", facebook().toString());
		app.onActivityResult(64206, Activity.RESULT_OK, null);
		assertEquals("[onActivityResult 64206 -1]", facebook().toString());
	}
}
