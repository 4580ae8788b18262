package com.zenvira.soundeffects;

import com.zenvira.library.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app on the host (README): SoundEffectsApp and SoundEffects go through their
 * lifecycle as Android runs them, with the defines in -Dsoundeffects.defines, then the engine's
 * first call, CoreActivity.initApp(-Dsoundeffects.init), and the log is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		ActivityController<SoundEffects> app = Robolectric.buildActivity(SoundEffects.class).setup();
		boolean ready = CoreActivity.initApp(System.getProperty("soundeffects.init", ""));
		System.out.println("SoundEffects started: initApp=" + ready + ", " + CoreActivity.getWidthInPixels() + "x" + CoreActivity.getHeightInPixels() + ", " + CoreActivity.getAppName() + " " + CoreActivity.getAppVersion());
		app.pause().stop().destroy();
	}
}
