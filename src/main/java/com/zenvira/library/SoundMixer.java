/*
 * The sounds map holds one Sound per file name, and each Sound wraps a MediaPlayer and handles
 * that player's prepare, completion and error callbacks. setupSound creates the player and starts
 * preparing it in the background. playSound calls setupSound first, then either plays at once or
 * marks the sound to start when preparation ends. Player callbacks and engine calls both change
 * status, so all of them lock the SoundMixer instance.
 */
package com.zenvira.library;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays the engine's streamed sounds through MediaPlayer, one player per file. A file is a URL
 * (sent with the referer and user agent set here), an absolute path or an asset. getSoundStatus
 * answers SOUND_NONE for a file it does not hold.
 */
public class SoundMixer {
	final static String TAG = SoundMixer.class.getSimpleName();
	/**
	 * Ordered on purpose: only STOPPED and PLAYING, the values at or above SOUND_STOPPED, have a
	 * prepared player whose position and duration can be read.
	 */
	public static final int SOUND_ERROR = -1, SOUND_NONE = 0, SOUND_LOADING = 1, SOUND_STOPPED = 2, SOUND_PLAYING = 3;

	/**
	 * Static, so shared by every mixer; used only for URLs set up after it is set.
	 */
	private static String referer;
	private static String userAgent;
	private Context context;
	private final Map<String, Sound> sounds = new LinkedHashMap<String, Sound>();

	private class Sound implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
		final MediaPlayer player = new MediaPlayer();
		int status = SOUND_LOADING;
		/**
		 * Set when playSound comes before preparation ends; onPrepared then starts playback, and
		 * stopSound clears the flag to cancel that.
		 */
		boolean playWhenReady = false;

		public void onPrepared(MediaPlayer mp) {
			synchronized (SoundMixer.this) {
				status = SOUND_STOPPED;
				if(playWhenReady) play();
			}
		}
		public void onCompletion(MediaPlayer mp) {
			synchronized (SoundMixer.this) { status = SOUND_STOPPED; }
		}
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Log.e(TAG, "Java::SoundMixer error " + what + "/" + extra);
			synchronized (SoundMixer.this) { status = SOUND_ERROR; }
			// Returning true marks the error as handled, so MediaPlayer does not also call
			// onCompletion.
			return true;
		}
		/**
		 * Both callers, onPrepared and playSound, already hold the SoundMixer lock.
		 */
		void play() {
			player.start();
			status = SOUND_PLAYING;
		}
	}

	public SoundMixer(Context context) {
		this.context = context;
	}

	public static void setReferer(String url) {
		referer = url;
	}

	public static void setUserAgent(String agent) {
		userAgent = agent;
	}

	public synchronized void setupSound(String file) {
		Sound sound = sounds.get(file);
		// A held sound is reused unless it failed; a failed one is released and set up anew, so
		// playing it again retries.
		if(sound != null && sound.status != SOUND_ERROR) return;
		if(sound != null) sound.player.release();
		sound = new Sound();
		sounds.put(file, sound);
		Log.d(TAG, "Java::setupSound " + file);
		try {
			if(file.startsWith("http://") || file.startsWith("https://")) {
				Map<String, String> headers = new HashMap<String, String>();
				if(referer != null) headers.put("Referer", referer);
				if(userAgent != null) headers.put("User-Agent", userAgent);
				sound.player.setDataSource(context, Uri.parse(file), headers);
			} else if(file.startsWith("/")) {
				sound.player.setDataSource(file);
			} else {
				// Any other name is an asset, for example "sfx/click.ogg" from the app's assets.
				AssetFileDescriptor afd = context.getAssets().openFd(file);
				sound.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			}
			sound.player.setOnPreparedListener(sound);
			sound.player.setOnCompletionListener(sound);
			sound.player.setOnErrorListener(sound);
			// Status stays LOADING until onPrepared or onError runs.
			sound.player.prepareAsync();
		} catch(Exception e) {
			Log.e(TAG, "Java::setupSound failed for " + file + " - " + e.getMessage());
			// The failed Sound stays in the map, so getSoundStatus reports SOUND_ERROR and the
			// next setupSound retries it.
			sound.status = SOUND_ERROR;
		}
	}

	public synchronized void playSound(String file) {
		setupSound(file);
		Sound sound = sounds.get(file);
		// After setupSound the map always has an entry for file; a sound that is in ERROR or
		// already PLAYING is left as it is.
		if(sound.status == SOUND_LOADING) sound.playWhenReady = true;
		else if(sound.status == SOUND_STOPPED) sound.play();
	}

	public synchronized void stopSound(String file) {
		Sound sound = sounds.get(file);
		if(sound == null) return;
		sound.playWhenReady = false;
		if(sound.status == SOUND_PLAYING) {
			sound.player.pause();
			// Stopping rewinds, so the next play starts from the beginning.
			sound.player.seekTo(0);
			sound.status = SOUND_STOPPED;
		}
	}

	public synchronized void stopSounds() {
		for(String file : sounds.keySet()) stopSound(file);
	}

	public synchronized float getSoundPos(String file) {
		Sound sound = sounds.get(file);
		if(sound == null || sound.status < SOUND_STOPPED) return 0.0f;
		// Milliseconds to seconds: 1500 gives 1.5.
		return sound.player.getCurrentPosition() / 1000.0f;
	}

	public synchronized void setSoundPos(String file, float seconds) {
		Sound sound = sounds.get(file);
		// Seconds to milliseconds: 2.5 becomes 2500; ignored while loading or after an error.
		if(sound != null && sound.status >= SOUND_STOPPED) sound.player.seekTo((int) (seconds * 1000));
	}

	public synchronized float getSoundDuration(String file) {
		Sound sound = sounds.get(file);
		if(sound == null || sound.status < SOUND_STOPPED) return 0.0f;
		return sound.player.getDuration() / 1000.0f;
	}

	public synchronized int getSoundStatus(String file) {
		Sound sound = sounds.get(file);
		return (sound == null) ? SOUND_NONE : sound.status;
	}

	/** One line per sound held: "file,status". */
	public synchronized String getSounds() {
		StringBuilder builder = new StringBuilder();
		for(Map.Entry<String, Sound> entry : sounds.entrySet()) {
			builder.append(entry.getKey()).append(",").append(entry.getValue().status).append("\n");
		}
		return builder.toString();
	}

	public synchronized boolean areSoundsPlaying() {
		for(Sound sound : sounds.values()) {
			if(sound.status == SOUND_PLAYING) return true;
		}
		return false;
	}
}
