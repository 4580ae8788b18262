/*
 * Drives the ad code through CoreActivity's static calls, starting the app with ad defines and
 * checking views in the window, dialogs, heights and names. Before each test, reset empties or
 * nulls the static fields of the ad classes and sets the system properties the tests toggle. Each
 * step follows one order: a call, then idle so the main looper runs the queued SDK start-up and ad
 * loads, then the checks.
 */
package com.zenvira.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.zenvira.mopub.AdActivity;
import com.zenvira.mopub.MoPubUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;

public class AdsTest extends AppTest {
	/**
	 * Shared defines for a phone with a banner id and an interstitial id; tests append adsTop or a
	 * rewarded id to them.
	 */
	private static final String ADS = "ads,mopub,mopubBannerId=banner,mopubInterstitialPhoneId=full,interstitial";

	@Before
	public void reset() throws Exception {
		// the ad state is static and would outlive the activity of an earlier test
		for (Class<?> c : new Class<?>[] { AdActivity.class, MoPubUtils.class, MoPub.class, MoPubRewardedVideos.class }) {
			// Only static fields are touched; collections are cleared in place so final ones still
			// work, and other non-final fields go back to false, "" or null by type.
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers())) continue;
				f.setAccessible(true);
				Object v = f.get(null);
				if (v instanceof Collection) ((Collection<?>) v).clear();
				else if (!Modifier.isFinal(f.getModifiers())) f.set(null, f.getType() == boolean.class ? false : f.getType() == String.class ? "" : null);
			}
		}
		// Present by default; the failing-banner test clears the key, and consent stays off unless
		// a test sets ads.gdpr.
		System.setProperty("ads.amazonKey", "amazon-key");
		System.clearProperty("ads.gdpr");
	}

	/** Runs the main thread past the SDK's start-up and the ad loads. */
	private static void idle() {
		// Advances the paused main looper's clock by one second, so delayed posts in that span run
		// too, not only those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Depth-first in child order: the view itself if it matches, else the first match among its
	 * descendants, else null; a view that is not a group ends the loop at once.
	 */
	private <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}

	private View decor() {
		return controller.get().getWindow().getDecorView();
	}

	/**
	 * Counts only AlertDialogs among the dialogs recorded as shown.
	 */
	private static int alerts() {
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) n++;
		return n;
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void bannerShownAtBottomPausedAndHidden() {
		start(ADS);
		idle();
		CoreActivity.showAdBanner("");
		idle();
		// The AdLayout sits inside the MoPubView, which sits inside the container, so walking up
		// from it reaches both.
		AdLayout ad = find(decor(), AdLayout.class);
		MoPubView banner = (MoPubView) ad.getParent();
		View container = (View) banner.getParent();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// A banner bottom equal to the container height means it is at the bottom edge, since
		// adsTop is not set.
		assertEquals(container.getHeight(), banner.getBottom());
		assertEquals(100f, CoreActivity.getAdHeight(), 0f); // 50 dp at density 2, rounded
		assertEquals("TMAmazonBannerCustomEvent", CoreActivity.getBannerName());
		assertEquals(0, alerts()); // no consent needed

		CoreActivity.setAdPaused(true);
		assertTrue(CoreActivity.isAdPaused());
		CoreActivity.setAdPaused(false);
		assertFalse(CoreActivity.isAdPaused());

		CoreActivity.hideAdBanner();
		idle();
		assertNull(find(decor(), AdLayout.class));
		assertEquals(0f, CoreActivity.getAdHeight(), 0f);
		assertFalse(CoreActivity.isAdPaused());

		start(ADS); // reopened: the banner shows in the new window
		idle();
		CoreActivity.showAdBanner("");
		idle();
		assertEquals(100f, CoreActivity.getAdHeight(), 0f);
	}

	@Test
	public void bannerWithoutAmazonKeyFailsAndIsMadeInvisible() {
		// With no key the load fails: the MoPubView stays but is INVISIBLE and holds no AdLayout,
		// and adsTop puts it at top 0.
		System.clearProperty("ads.amazonKey");
		start(ADS + ",adsTop");
		idle();
		CoreActivity.showAdBanner("");
		idle();
		MoPubView banner = find(decor(), MoPubView.class);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(0, banner.getTop());
		assertNull(find(decor(), AdLayout.class));
		assertEquals("TMAmazonBannerCustomEvent", CoreActivity.getBannerName());
	}

	@Test
	public void callsBeforeTheSdkIsReadyAreReplayed() {
		start("ads,mopub,tablet,mopubLeaderboardId=board,mopubInterstitialTabletId=full,interstitial");
		// Both calls come before any idle, while the SDK is still starting, so they must be kept
		// and run once it is ready.
		CoreActivity.showAdBanner("");
		CoreActivity.activateApp();
		boolean[] heard = {false};
		MoPubUtils.init(controller.get(), "board", () -> heard[0] = true); // asked again while starting
		assertNull(find(decor(), MoPubView.class));
		assertFalse(CoreActivity.haveAdInterstitial());
		idle();
		assertTrue(heard[0]);
		// A leaderboard is 728 by 90 and its height reads 90 at the default density, against 100
		// for the xhdpi banner.
		AdLayout ad = find(decor(), AdLayout.class);
		assertEquals(728, ad.getLayoutParams().width);
		assertEquals(90, ad.getLayoutParams().height);
		assertEquals(90f, CoreActivity.getAdHeight(), 0f);
		assertTrue(CoreActivity.haveAdInterstitial());
	}

	@Test
	public void interstitialLoadedShownDismissedAndReloaded() {
		start(ADS);
		idle();
		assertFalse(CoreActivity.showAdInterstitial()); // not ready: loads instead
		idle();
		assertTrue(CoreActivity.haveAdInterstitial());
		assertTrue(CoreActivity.showAdInterstitial());
		// Showing uses up the loaded interstitial; dismissing it starts the next load.
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertFalse(CoreActivity.haveAdInterstitial());
		assertEquals("TMAmazonInterstitialAdapter", CoreActivity.getInterstitialName());
		ad.dismiss();
		idle();
		assertTrue(CoreActivity.haveAdInterstitial());

		start(ADS); // relaunched in the same process: the SDK is up already
		CoreActivity.activateApp();
		idle();
		assertTrue(CoreActivity.haveAdInterstitial());
	}

	@Test
	public void rewardedVideoLoadedOnceTheSdkIsReady() {
		start(ADS + ",mopubRewardedId=reward");
		CoreActivity.loadRewardedAdInterstitial(); // dropped before the SDK is ready
		idle();
		assertFalse(CoreActivity.haveRewardedAdInterstitial());
		// A second request after idle, with the SDK ready, loads the video for the "reward" id.
		CoreActivity.loadRewardedAdInterstitial();
		idle();
		assertTrue(MoPubRewardedVideos.hasRewardedVideo("reward"));
		assertTrue(CoreActivity.haveRewardedAdInterstitial());
		CoreActivity.showRewardedAdInterstitial();
		assertFalse(CoreActivity.haveRewardedAdInterstitial()); // played, so used up
	}

	@Test
	public void consentDialogShownOnceAndAgainWhenForced() {
		// With gdpr set, start shows one consent alert; an unforced call adds none and a forced
		// one adds a second.
		System.setProperty("ads.gdpr", "true");
		start(ADS);
		idle();
		assertEquals(1, alerts());
		CoreActivity.showConsentFormIfNeeded(false);
		idle();
		assertEquals(1, alerts());
		CoreActivity.showConsentFormIfNeeded(true);
		idle();
		assertEquals(2, alerts());
	}
}
