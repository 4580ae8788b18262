/*
 * Plays a sound file through CoreActivity's sound calls with Robolectric's ShadowMediaPlayer,
 * checking status, duration, position, seeking, stopping, the sound listing, and how missing or
 * unknown names are reported. The file is empty; addMediaInfo gives it a 3000 ms duration and a
 * 100 ms preparation delay, so moving virtual time with idle decides when it starts playing and
 * when it ends.
 */
package com.zenvira.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SoundMixerTest extends AppTest {
	private static void idle(long ms) {
		// Moves the main looper's virtual clock by ms and runs whatever falls due; idle(0) runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test public void playsSeeksStopsAndReportsSounds() throws Exception {
		start("");
		assertTrue(CoreActivity.initApp("soundmixer,downloader,gps"));
		Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned); // the activity is kept, and what initApp made
		File file = new File(controller.get().getCacheDir(), "beep.ogg");
		// Only the file's existence matters; the shadow player supplies its duration and timing.
		new FileOutputStream(file).close();
		String path = file.getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 100));

		CoreActivity.playSound(path);
		// The status stays loading until the 100 ms preparation delay has passed.
		assertEquals(SoundMixer.SOUND_LOADING, CoreActivity.getSoundStatus(path));
		idle(100);
		assertEquals(SoundMixer.SOUND_PLAYING, CoreActivity.getSoundStatus(path));
		assertEquals(3.0f, CoreActivity.getSoundDuration(path), 0.001f);
		idle(1000);
		// After 1000 ms of play the position reads 1 s, within 0.05 s.
		assertEquals(1.0f, CoreActivity.getSoundPos(path), 0.05f);
		CoreActivity.setSoundPos(path, 2.5f);
		idle(0);
		assertEquals(2.5f, CoreActivity.getSoundPos(path), 0.05f);
		// getSounds lists one "path,status" line per known sound.
		assertEquals(path + "," + SoundMixer.SOUND_PLAYING + "\n", CoreActivity.getSounds());

		// a transient focus loss while a sound plays makes the regain resume it
		CoreActivity.mContext.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		CoreActivity.mContext.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(events().contains("handleRemotePauseEvent:\nhandleRemotePlayEvent:\n"));

		idle(1000);
		// From the 2.5 s seek, another 1000 ms passes the 3 s end (2.5 + 1 = 3.5), so the sound
		// has stopped by itself.
		assertEquals("finished", SoundMixer.SOUND_STOPPED, CoreActivity.getSoundStatus(path));
		CoreActivity.playSound(path);
		// Replaying a sound already prepared plays at once, with no loading state.
		assertEquals(SoundMixer.SOUND_PLAYING, CoreActivity.getSoundStatus(path));
		CoreActivity.stopSounds();
		assertEquals(SoundMixer.SOUND_STOPPED, CoreActivity.getSoundStatus(path));
		// Stopping also rewinds the position to 0.
		assertEquals(0.0f, CoreActivity.getSoundPos(path), 0.001f);
	}

	@Test public void missingAndUnknownSounds() {
		start("");
		CoreActivity.initApp("soundmixer");
		CoreActivity.setupSound("missing.ogg");
		// A file that cannot be opened reports an error, and playing it leaves it in error; a name
		// never set up reports none, zero duration, and stopping it does nothing.
		assertEquals(SoundMixer.SOUND_ERROR, CoreActivity.getSoundStatus("missing.ogg"));
		CoreActivity.playSound("missing.ogg");
		assertEquals(SoundMixer.SOUND_ERROR, CoreActivity.getSoundStatus("missing.ogg"));
		assertEquals(SoundMixer.SOUND_NONE, CoreActivity.getSoundStatus("unknown.ogg"));
		assertEquals(0.0f, CoreActivity.getSoundDuration("unknown.ogg"), 0.0f);
		CoreActivity.stopSound("unknown.ogg");
	}
}
