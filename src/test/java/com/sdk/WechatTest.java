/*
 * Robolectric tests of WeChat sharing through sns_bridge and of the result that parkour shows when
 * WeChat answers with a new Intent. sent() idles the main looper and returns the WeChat log lines
 * from the second one on, so a share's request is at index 0. The request line gives the
 * transaction, scene, title, description, media type and thumbnail size.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zenvevan.parkour.parkour;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatTest {
	private static List<ShadowLog.LogItem> sent() {
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WeChat");
		return logs.subList(1, logs.size());
	}

	@Test
	public void shareContinueSendsItsTimelineMessage() {
		Robolectric.buildActivity(parkour.class).setup();
		sns_bridge.share_continue();
		String msg = sent().get(0).msg;
		// The pattern needs scene 1, a transaction of webpage plus digits, a title and description
		// with the same fixed prefix, and a thumbnail size starting with 1 to 9, so it is never 0.
		assertTrue(msg, msg.matches("sendReq \\S+ transaction=webpage\\d+ scene=1 title=我正在玩\\S+ description=我正在玩\\S+"
				+ " media=WXWebpageObject url=http://www.publisher.example/ds_intr.php thumb=[1-9]\\d*"));
	}

	@Test
	public void imageShareSendsAnExistingFileOnly() throws Exception {
		parkour app = Robolectric.buildActivity(parkour.class).setup().get();
		File image = new File(app.getFilesDir(), "shot.png");
		// Copies the project's icon into the files dir, so the share gets a real PNG.
		Files.copy(new File("src/main/res/drawable/icon.png").toPath(), image.toPath());
		sns_bridge.wxsendImageContent(image.getPath());
		assertTrue(sent().get(0).msg.matches("sendReq .* transaction=img\\d+ scene=1 .* media=WXImageObject thumb=[1-9]\\d*"));

		// A missing path sends nothing, so the list keeps only the earlier request, and a toast
		// names the path.
		sns_bridge.wxsendImageContent("/nowhere.png");
		assertEquals(1, sent().size());
		assertEquals("Image file does not exist path = /nowhere.png", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wechatsAnswerShowsItsResult() {
		ActivityController<parkour> app = Robolectric.buildActivity(parkour.class).setup();
		// An Intent without the error code shows no toast.
		app.newIntent(new Intent());
		assertNull(ShadowToast.getLatestToast());
		// Each code maps to its toast: 0 shared, -2 cancelled, -4 denied, -5 failed. Every Intent
		// also carries a transaction.
		int[] codes = { 0, -2, -4, -5 };
		String[] results = { "Shared", "Share cancelled", "Share denied", "Share failed" };
		for (int i = 0; i < codes.length; i++) {
			app.newIntent(new Intent().putExtra(IWXAPI.EXTRA_ERRCODE, codes[i]).putExtra(IWXAPI.EXTRA_TRANSACTION, "t"));
			assertEquals(results[i], ShadowToast.getTextOfLatestToast());
		}
	}
}
