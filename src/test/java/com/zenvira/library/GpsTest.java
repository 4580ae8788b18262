/*
 * Drives the GPS distance sum through CoreActivity.gps with fixes simulated by Robolectric's
 * shadow location manager, and checks that starting with location off shows a dialog leading to
 * the system location settings. reset clears the static tracker and starts a fresh activity before
 * each test, so no test inherits a sum. feed moves the main looper clock a second ahead before
 * each fix and drains the looper after it, so the tracker's handlers have run before the next
 * assertion. Expected sums are computed with Location.distanceTo on the same points, not written
 * as fixed numbers.
 */
package com.zenvira.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

public class GpsTest extends AppTest {
	private ShadowLocationManager locations;

	@Before public void reset() {
		// The tracker is static on CoreActivity and would otherwise carry the last test's sum into
		// this one; while it is null, gps("get") gives -1.
		CoreActivity.gpsTracker = null;
		start("");
		locations = shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE));
	}

	private static Location at(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	/** A fix a second after the last one, as the receiver gives them. */
	private void feed(double latitude, double longitude) {
		// idleFor also moves SystemClock, so each fix built by at carries an elapsed time one
		// second after the one before.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		locations.simulateLocation(at(latitude, longitude));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void gps(String method) {
		CoreActivity.gps(method);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test public void sumsDistanceUntilResetCountingOnlyWhileStarted() {
		assertEquals("never started", -1.0f, CoreActivity.gps("get"), 0.0f);
		assertTrue(CoreActivity.initApp("soundmixer,downloader,gps"));
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		gps("start");
		feed(0, 0);
		feed(0, 0.001);
		feed(0.001, 0.001);
		// The first fix only sets the starting point and each later fix adds its distance from the
		// one before, so three fixes give two legs.
		float leg = at(0, 0).distanceTo(at(0, 0.001));
		assertEquals(leg + at(0, 0.001).distanceTo(at(0.001, 0.001)), CoreActivity.gps("get"), 0.5f);
		assertEquals(0.0f, CoreActivity.gps("reset"), 0.0f);
		feed(0.001, 0.002);
		feed(0.001, 0.003);
		// Only one leg is expected, so after a reset the first fix starts a new path instead of
		// adding its distance from (0.001, 0.001).
		assertEquals(leg, CoreActivity.gps("get"), 0.5f);
		// stopped (as on pause), the way is not counted; started again (as on resume), the sum goes on
		gps("stop");
		feed(0.5, 0.5);
		assertEquals(leg, CoreActivity.gps("get"), 0.5f);
		gps("start");
		// The sum goes up by one leg only, so the restart also begins a new path at its first fix
		// rather than counting the jump from (0.001, 0.003).
		feed(0.5, 0.5);
		feed(0.5, 0.501);
		assertEquals(leg + at(0.5, 0.5).distanceTo(at(0.5, 0.501)), CoreActivity.gps("get"), 0.5f);
		// No dialog appears, since the GPS provider was enabled before the start.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test public void locationOffOffersTheSettings() {
		// With both providers disabled, start shows an alert instead of tracking.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		gps("start");
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The positive button starts the location source settings screen, which the shadow
		// activity records as its next started activity.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
	}
}
