package com.zenvira.library;

import com.zenvira.soundeffects.SoundEffects;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does, with the defines the engine stand-in hands to getDefines, and
 * reads back what the engine received.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ActivityController<SoundEffects> controller;

	protected SoundEffects start(String defines) {
		finish();
		CoreActivity.mParams.clear();
		System.setProperty("soundeffects.defines", defines);
		System.clearProperty("soundeffects.events");
		controller = Robolectric.buildActivity(SoundEffects.class).setup();
		return controller.get();
	}

	/** Ends the running activity as Android does, which drops the parts initApp made. */
	@After
	public void finish() {
		if(controller != null) controller.pause().stop().destroy();
		controller = null;
	}

	/** The engine's calls so far, one "name:argument" line each. */
	protected static String events() {
		return System.getProperty("soundeffects.events", "");
	}
}
