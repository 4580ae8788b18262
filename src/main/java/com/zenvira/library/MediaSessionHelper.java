/*
 * registerRemoteControls creates and turns on a platform MediaSession, points its media-button
 * receiver at the given component and publishes this helper in the static current field. Keys
 * reach handleMediaButton from the session callback or from RemoteControlReceiver through current.
 * Transport commands from the session go straight to send, which forwards them to the listener.
 * setMediaInfo and setPlaybackState keep their values in fields even with no session.
 * buildMediaNotification turns those fields into a notification whose buttons are media-button
 * broadcasts sent back to the same receiver.
 */
package com.zenvira.library;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

import com.zenvira.library.MediaSessionHelper.MediaSessionListener.MediaEvent;

/**
 * Owns the app's media session: media buttons (through RemoteControlReceiver) and session
 * commands end in the listener; the media notification is built through NotificationHelper.
 */
public class MediaSessionHelper {
	private static final String TAG = "MediaSessionHelper";

	public interface MediaSessionListener {
		/**
		 * Toggle comes only from the play/pause and headset-hook keys; no session callback
		 * produces it.
		 */
		enum MediaEvent { Play, Pause, Stop, Prev, Next, Toggle }
		void handleEvent(MediaEvent event);
	}

	/** The registered helper, to which RemoteControlReceiver hands media buttons. */
	static MediaSessionHelper current;

	private final Context mContext;
	private MediaSession mSession;
	private ComponentName mReceiver;
	private MediaSessionListener mListener;
	private String mTitle = "", mArtist = "", mAlbum = "";
	private Bitmap mArt;
	private boolean mPlaying;

	public MediaSessionHelper(Context context) {
		mContext = context;
	}

	/**
	 * Must run before a notification is built: button() needs mReceiver, and
	 * buildMediaNotification returns null with no session.
	 */
	public void registerRemoteControls(ComponentName receiver) {
		Log.d(TAG, "registerRemoteControls " + receiver.getClassName());
		mReceiver = receiver;
		mSession = new MediaSession(mContext, TAG);
		mSession.setMediaButtonReceiver(PendingIntent.getBroadcast(mContext, 0, new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(receiver), 0));
		mSession.setCallback(new MediaSession.Callback() {
			@Override public boolean onMediaButtonEvent(Intent intent) { return handleMediaButton((KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)); }
			@Override public void onPlay() { send(MediaEvent.Play); }
			@Override public void onPause() { send(MediaEvent.Pause); }
			@Override public void onStop() { send(MediaEvent.Stop); }
			@Override public void onSkipToPrevious() { send(MediaEvent.Prev); }
			@Override public void onSkipToNext() { send(MediaEvent.Next); }
		});
		// The session starts as paused and offers the full set of transport actions.
		setPlaybackState(0);
		mSession.setActive(true);
		// Published last, so RemoteControlReceiver only hands keys to a helper whose session is
		// already set up.
		current = this;
	}

	public void unregisterRemoteControls() {
		Log.d(TAG, "unregisterRemoteControls");
		// Clears the static field only if no other helper has registered since, so a newer helper
		// keeps getting keys.
		if(current == this) current = null;
		if(mSession != null) {
			mSession.setActive(false);
			mSession.release();
			mSession = null;
		}
	}

	public void setMediaSessionListener(MediaSessionListener listener) {
		mListener = listener;
	}

	/** albumArt is the path of an image file, or empty for none. */
	public void setMediaInfo(String title, String artist, String albumName, String albumArt) {
		mTitle = title;
		mArtist = artist;
		mAlbum = albumName;
		// An empty path gives no art, and so does a file that cannot be decoded; albumArt must not
		// be null.
		mArt = albumArt.length() > 0 ? BitmapFactory.decodeFile(albumArt) : null;
		if(mSession != null) {
			mSession.setMetadata(new MediaMetadata.Builder()
					.putString(MediaMetadata.METADATA_KEY_TITLE, title)
					.putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
					.putString(MediaMetadata.METADATA_KEY_ALBUM, albumName)
					.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, mArt).build());
		}
	}

	/** 1 while playing, 0 otherwise. */
	public void setPlaybackState(int state) {
		// Any value other than 1 counts as paused, for example 0 or 2.
		mPlaying = state == 1;
		if(mSession != null) {
			mSession.setPlaybackState(new PlaybackState.Builder()
					.setState(mPlaying ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1)
					.setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_STOP
							| PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SKIP_TO_NEXT).build());
		}
	}

	/**
	 * The notification for the current media, opening the activity className of the app's
	 * package; null when there is no session or no title.
	 */
	public Notification buildMediaNotification(String className) {
		if(mSession == null || mTitle.length() == 0) return null;
		NotificationHelper.BuilderInterface builder = new NotificationHelper(mContext).createBuilder();
		builder.setContentTitle(mTitle);
		builder.setContentText(mArtist);
		builder.setContentInfo(mAlbum);
		builder.setSmallIcon(R.drawable.ic_notification);
		if(mArt != null) builder.setLargeIcon(mArt);
		if(className != null) {
			// className is relative to the app's package: "ui.Main" in package a.b opens
			// a.b.ui.Main.
			Intent open = new Intent().setClassName(mContext.getPackageName(), mContext.getPackageName() + "." + className);
			// CLEAR_TOP with SINGLE_TOP brings back a running instance of the activity instead of
			// stacking a new one.
			open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			builder.setContentIntent(PendingIntent.getActivity(mContext, 0, open, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		builder.addAction(android.R.drawable.ic_media_previous, "Previous", button(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
		// The middle button follows mPlaying, so the notification must be rebuilt after
		// setPlaybackState to show the right one.
		if(mPlaying) builder.addAction(android.R.drawable.ic_media_pause, "Pause", button(KeyEvent.KEYCODE_MEDIA_PAUSE));
		else builder.addAction(android.R.drawable.ic_media_play, "Play", button(KeyEvent.KEYCODE_MEDIA_PLAY));
		builder.addAction(android.R.drawable.ic_media_next, "Next", button(KeyEvent.KEYCODE_MEDIA_NEXT));
		// Dismissing sends a stop key; it can only be dismissed while paused, because ongoing
		// follows mPlaying.
		builder.setDeleteIntent(button(KeyEvent.KEYCODE_MEDIA_STOP));
		builder.setCategory(Notification.CATEGORY_TRANSPORT);
		builder.setVisibility(Notification.VISIBILITY_PUBLIC);
		builder.setOngoing(mPlaying);
		return builder.build();
	}

	private PendingIntent button(int keyCode) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(mReceiver);
		intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		// The key code is the request code, so each button gets its own PendingIntent; with one
		// shared code, FLAG_UPDATE_CURRENT would overwrite the extras and every button would send
		// the last key.
		return PendingIntent.getBroadcast(mContext, keyCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/** Hands a pressed media key to the listener; false when it is not one of ours. */
	boolean handleMediaButton(KeyEvent key) {
		// Only key-down counts, so a press that arrives as a down event and an up event fires
		// once.
		if(key == null || key.getAction() != KeyEvent.ACTION_DOWN) return false;
		switch(key.getKeyCode()) {
			case KeyEvent.KEYCODE_MEDIA_PLAY: return send(MediaEvent.Play);
			case KeyEvent.KEYCODE_MEDIA_PAUSE: return send(MediaEvent.Pause);
			case KeyEvent.KEYCODE_MEDIA_STOP: return send(MediaEvent.Stop);
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS: return send(MediaEvent.Prev);
			case KeyEvent.KEYCODE_MEDIA_NEXT: return send(MediaEvent.Next);
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_HEADSETHOOK: return send(MediaEvent.Toggle);
			default: return false;
		}
	}

	private boolean send(MediaEvent event) {
		Log.d(TAG, "media event " + event);
		if(mListener != null) mListener.handleEvent(event);
		// Reports the key as handled only when a listener exists; with no listener the event is
		// dropped.
		return mListener != null;
	}
}
