/*
 * Checks the three ways the library posts notifications: local ones scheduled through
 * AlarmManager, an ongoing media-controls notification whose buttons and audio-focus changes reach
 * the engine, and push messages handled by the app's messaging service. Alarms and button intents
 * are fired by hand through send, which drains the main looper so receivers and services have
 * finished before the assertions. opens reads the activity class that tapping a notification would
 * start. Calls reaching the engine are checked against the text returned by events(), one "name:"
 * line per call, in order.
 */
package com.zenvira.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;

import com.zenvira.soundeffects.SoundEffects;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationsTest extends AppTest {
	private ShadowNotificationManager notifications() {
		return shadowOf(controller.get().getSystemService(NotificationManager.class));
	}

	/**
	 * A PendingIntent's send is delivered through the main looper, so idling here runs the
	 * receiver before the caller asserts.
	 */
	private static void send(PendingIntent intent) throws Exception {
		intent.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String opens(Notification notification) {
		// Robolectric keeps the intent a PendingIntent was made from; its component is the
		// activity a tap opens.
		return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test public void localNotificationIsScheduledPostedAndRemoved() throws Exception {
		start("");
		ShadowAlarmManager alarms = shadowOf(controller.get().getSystemService(AlarmManager.class));
		CoreActivity.addNotification("Time to play", "", 60);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The delay is 60 s; the check asks only for more than 50 s ahead, leaving slack for time
		// spent in the test.
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 50000);
		send(alarm.operation);
		// The notification appears under id 1 only after the alarm fires, titled with the app name
		// while the message becomes the text.
		Notification notification = notifications().getNotification(1);
		assertEquals("SoundEffects", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Time to play", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(SoundEffects.class.getName(), opens(notification));

		CoreActivity.addNotification("Later", "", 30 * 24 * 3600);
		// 30 days is 2,592,000 s; the check uses 29 days in ms as a long, since 29*24*3600*1000 =
		// 2,505,600,000 is beyond int range.
		assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
		// Removing cancels both the pending alarm and every posted notification.
		CoreActivity.removeNotifications();
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals(0, notifications().size());

		// a missing message posts nothing
		CoreActivity.addNotification(null, "", 1);
		// The alarm still fires for a null message, but nothing is posted.
		send(alarms.getNextScheduledAlarm().operation);
		assertEquals(0, notifications().size());
	}

	@Test public void mediaControlsPostNotificationAndReachEngine() throws Exception {
		SoundEffects activity = start("mediaControls");
		CoreActivity.setMediaControlsEnabled(true);
		CoreActivity.setMediaInfo("Rain", "Nature", "Calm", null);
		CoreActivity.setMediaStatePlaying(true);
		// While playing, the media notification is posted under MEDIA_NOTIFICATION_ID as ongoing
		// and opens the activity.
		Notification notification = notifications().getNotification(CoreActivity.MEDIA_NOTIFICATION_ID);
		assertEquals("Rain", notification.extras.getString(Notification.EXTRA_TITLE));
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(SoundEffects.class.getName(), opens(notification));

		// the notification's buttons are media buttons, through RemoteControlReceiver to the engine
		send(notification.actions[1].actionIntent);
		// actions[1] and actions[2] arrive as pause and next, in that order, as the recorded
		// events show.
		send(notification.actions[2].actionIntent);
		assertEquals("handleRemotePauseEvent:\nhandleRemoteNextEvent:\n", events());

		// a transient loss (no sound mixer) and a permanent one pause; the regain does not resume
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(activity.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
		// The activity itself is the listener of the last audio-focus request.
		assertSame(activity, focus);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		// Each loss adds one pause event and the gain adds none; SoundMixerTest shows the resume
		// that follows when a sound was playing.
		assertEquals("handleRemotePauseEvent:\nhandleRemoteNextEvent:\nhandleRemotePauseEvent:\nhandleRemotePauseEvent:\n", events());
		notification = notifications().getNotification(CoreActivity.MEDIA_NOTIFICATION_ID);
		// After the pauses the notification is posted again without the ongoing flag, so the user
		// can dismiss it.
		assertEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);

		// disabling removes the notification, and its buttons no longer reach the engine
		CoreActivity.setMediaControlsEnabled(false);
		assertNull(notifications().getNotification(CoreActivity.MEDIA_NOTIFICATION_ID));
		// Clearing this property starts the event record over, so an empty result after the send
		// shows the old button reached nothing.
		System.clearProperty("soundeffects.events");
		send(notification.actions[1].actionIntent);
		assertEquals("", events());
	}

	@Test public void pushMessageWithNotificationOpensAppWithData() throws Exception {
		start("");
		// The service is looked up through the manifest by the messaging action in this package,
		// not named directly; get(0) needs at least one match.
		List<ResolveInfo> services = controller.get().getPackageManager().queryIntentServices(
				new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(controller.get().getPackageName()), 0);
		Class<? extends Service> service = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
		Bundle payload = new Bundle();
		payload.putString("title", "New sounds");
		payload.putString("body", "Ten new sounds to play");
		// The "notification" bundle with title and body makes the message displayable, and the
		// "pack" extra is carried into the intent the notification opens.
		Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender").putExtra("notification", payload).putExtra("pack", "rain");
		// startCommand delivers the message as a fresh start with start id 1.
		Robolectric.buildService(service, message).create().startCommand(0, 1);
		assertEquals(1, notifications().size());
		Notification notification = notifications().getAllNotifications().get(0);
		assertEquals("New sounds", notification.extras.getString(Notification.EXTRA_TITLE));
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SoundEffects.class.getName(), open.getComponent().getClassName());
		assertEquals("rain", open.getStringExtra("pack"));

		// a data-only message posts nothing
		controller.get().getSystemService(NotificationManager.class).cancelAll();
		Robolectric.buildService(service, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("pack", "wind")).create().startCommand(0, 2);
		assertEquals(0, notifications().size());
	}
}
