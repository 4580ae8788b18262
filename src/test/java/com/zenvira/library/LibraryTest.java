/*
 * Checks the library's logging, device id, toast and permission helpers under Robolectric, reading
 * the results from ShadowLog, ShadowToast, ShadowAlertDialog and the shadow activity.
 * CoreActivity's log calls are filtered by the "log" define passed to start, which is called again
 * within a test to change the defines. MoPubAppLogger forwards records of the "com.mopub.ads"
 * java.util.logging logger to the "MoPub" tag at a mapped Android level. PermissionUtils either
 * requests a permission at once or first shows a rationale dialog and requests only when its
 * positive button is pressed.
 */
package com.zenvira.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.zenvira.mopub.MoPubAppLogger;
import com.zenvira.soundeffects.SoundEffects;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LibraryTest extends AppTest {
	/**
	 * Returns the newest entry logged under the tag, or null when there is none, so a filtered
	 * call shows up as null or as an older entry.
	 */
	private static ShadowLog.LogItem last(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1);
	}

	@Test
	public void engineLogCallsFollowTheLogDefine() {
		start("log");
		CoreActivity.d("Engine", "debug");
		assertEquals(Log.DEBUG, last("Engine").type);
		CoreActivity.v("Engine", "verbose");
		assertEquals("verbose", last("Engine").msg);

		// Restarted without "log", info and debug calls are dropped while warnings and errors
		// still reach the log.
		start("");
		CoreActivity.i("Quiet", "info");
		CoreActivity.d("Quiet", "debug");
		assertNull(last("Quiet"));
		CoreActivity.w("Quiet", "warning");
		assertEquals(Log.WARN, last("Quiet").type);
		CoreActivity.e("Quiet", "error");
		assertEquals(Log.ERROR, last("Quiet").type);
	}

	@Test
	public void moPubRecordsReachTheLogAtTheirLevel() {
		start("");
		MoPubAppLogger.init();
		// A second init must not add a second handler; the count below finds the "failed" record
		// only once.
		MoPubAppLogger.init();
		Logger logger = Logger.getLogger("com.mopub.ads");
		logger.severe("failed");
		assertEquals(Log.ERROR, last("MoPub").type);
		// Forwarded messages end in a newline, so the expected text includes it.
		assertEquals("failed\n", last("MoPub").msg);
		assertEquals(1, ShadowLog.getLogsForTag("MoPub").stream().filter(l -> l.msg.equals("failed\n")).count());
		logger.warning("slow");
		assertEquals(Log.WARN, last("MoPub").type);
		// Level 950 lies between WARNING (900) and SEVERE (1000) but matches neither, and such a
		// level is logged as VERBOSE.
		logger.log(new Level("CUSTOM", 950) { }, "custom");
		assertEquals(Log.VERBOSE, last("MoPub").type);
		logger.log(Level.INFO, "boom", new IllegalStateException("why"));
		// With a thrown exception, its string form follows the message on the next line.
		assertTrue(last("MoPub").msg.startsWith("boom\njava.lang.IllegalStateException: why"));
	}

	@Test
	public void deviceIdAndToast() {
		SoundEffects activity = start("");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		assertEquals("a1b2", Utils.getDeviceId(activity));
		Utils.showLongToast(activity, "Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// A null context shows no toast, so the latest text stays "Saved".
		Utils.showLongToast(null, "ignored");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void permissionsAreRequestedWithARationaleWhenAsked() {
		SoundEffects activity = start("");
		String perm = Manifest.permission.ACCESS_FINE_LOCATION;
		assertFalse(PermissionUtils.hasPermission(activity, perm));
		assertFalse(PermissionUtils.hasPermission(null, perm));
		// With no rationale due, the request is made at once with code 7, and false is returned
		// because the permission is not yet held.
		assertFalse(PermissionUtils.requestPermission(activity, perm, 7, 0, 0));
		assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
		// With a rationale due, a dialog comes first and no request is made yet, so the last
		// request code stays 7 until the positive button is clicked.
		assertFalse(PermissionUtils.requestPermission(activity, perm, 8, "Location", "For the distance"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, shadowOf(activity).getLastRequestedPermission().requestCode);

		shadowOf(activity.getApplication()).grantPermissions(perm);
		// Once granted, true is returned without a new request; an empty permission name gives
		// false.
		assertTrue(PermissionUtils.requestPermission(activity, perm, 9, "", ""));
		assertFalse(PermissionUtils.requestPermission(activity, "", 9, "", ""));
	}
}
