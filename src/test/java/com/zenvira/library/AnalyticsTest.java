/*
 * Checks the Tag Manager container and the analytics hits CoreActivity sends, read from
 * Tracker.hits as maps from hit parameter to value. reset clears the static tracker, the recorded
 * hits and the container holder, so no hit is sent until a test calls initApp with the analytics
 * define and id. It also saves the default uncaught exception handler, which restore puts back
 * after each test.
 */
package com.zenvira.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Tag Manager's container from the start, and the analytics hits CoreActivity sends (read from the tracker's sink). */
public class AnalyticsTest extends AppTest {
	/**
	 * The crash test installs its own default handler, so restore puts this saved one back for
	 * later tests.
	 */
	private Thread.UncaughtExceptionHandler handler;

	@Before
	public void reset() throws Exception {
		// The field is private, hence reflection; set with a null target works only because it is
		// static.
		Field tracker = CoreActivity.class.getDeclaredField("mGATracker");
		tracker.setAccessible(true);
		tracker.set(null, null);
		Tracker.hits.clear();
		ContainerHolderSingleton.setContainerHolder(null);
		handler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	/**
	 * Takes keys and values in turn, so it needs an even count; hit("t", "event") gives {t=event}.
	 */
	private static Map<String, String> hit(String... pairs) {
		Map<String, String> hit = new HashMap<String, String>();
		for(int i = 0; i < pairs.length; i += 2) hit.put(pairs[i], pairs[i + 1]);
		return hit;
	}

	@Test
	public void tagManagerServesDefaultContainerLoadedAtStart() {
		// Without the tagManager define every key reads as empty; with it, values come from the
		// container loaded at start.
		start("log");
		assertEquals("", CoreActivity.containerStringForKey("featuredPack"));
		start("tagManager,tagManagerID=GTM-XXXX");
		assertEquals("classic", CoreActivity.containerStringForKey("featuredPack"));
		assertEquals("3", CoreActivity.containerStringForKey("interstitialFrequency"));
		assertEquals("", CoreActivity.containerStringForKey("noSuchKey"));
	}

	@Test
	public void eventsAndViewsAreSentOnlyAfterInitAnalytics() {
		start("log");
		CoreActivity.sendGAEvent("ui", "tap", "play");
		CoreActivity.sendGAView("menu");
		assertTrue(Tracker.hits.isEmpty());

		assertTrue(CoreActivity.initApp("analytics,analyticsId=UA-1234-1"));
		CoreActivity.sendGAEvent("ui", "tap", "play");
		CoreActivity.sendGAEvent("ui", "volume", "music", 7);
		CoreActivity.sendGAView("menu");
		// An event without a value sends ev 0, and hits appear in call order.
		assertEquals(List.of(
				hit("tid", "UA-1234-1", "t", "event", "ec", "ui", "ea", "tap", "el", "play", "ev", "0"),
				hit("tid", "UA-1234-1", "t", "event", "ec", "ui", "ea", "volume", "el", "music", "ev", "7"),
				hit("tid", "UA-1234-1", "t", "screenview", "cd", "menu")), Tracker.hits);
	}

	@Test
	public void purchaseSendsTransactionAndItemWithStoreOrIap() {
		start("log");
		CoreActivity.initApp("analytics,analyticsId=UA-1");
		// With no store define the affiliation ta is iap; tax and shipping read 0.0, currency is
		// empty, and the item repeats the order id with quantity 1.
		CoreActivity.sendGAMarketPurchase("packs", "order-1", "pack.classic", "Classic", 0.99);
		assertEquals(List.of(
				hit("tid", "UA-1", "t", "transaction", "ti", "order-1", "ta", "iap", "tr", "0.99", "tt", "0.0", "ts", "0.0", "cu", ""),
				hit("tid", "UA-1", "t", "item", "ti", "order-1", "in", "Classic", "ic", "pack.classic", "iv", "packs", "ip", "0.99", "iq", "1", "cu", "")),
				Tracker.hits);

		// The store define changes the affiliation of the third hit, the next transaction.
		CoreActivity.initApp("store=amazon");
		CoreActivity.sendGAMarketPurchase("packs", "order-2", "pack.classic", "Classic", 0.99);
		assertEquals("amazon", Tracker.hits.get(2).get("ta"));
	}

	@Test
	public void uncaughtExceptionIsReportedAndPassedOn() throws Exception {
		final List<Throwable> passedOn = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		start("log");
		CoreActivity.initApp("analytics,analyticsId=UA-1");
		final RuntimeException crash = new IllegalStateException("boom");
		// exd holds the simple class name, the thread name after @ and the message; exf 1 marks
		// the exception as fatal.
		Thread thread = new Thread(() -> { throw crash; }, "worker");
		thread.start();
		thread.join();
		assertEquals(List.of(crash), passedOn);
		assertEquals(List.of(hit("tid", "UA-1", "t", "exception", "exd", "IllegalStateException (@worker): boom", "exf", "1")), Tracker.hits);
	}
}
