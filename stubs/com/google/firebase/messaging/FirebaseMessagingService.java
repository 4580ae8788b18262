package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service, which cannot be had here: a started service
 * whose intent is either a new token (extra "token") or a message (see RemoteMessage).
 */
public class FirebaseMessagingService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null && intent.hasExtra("token")) onNewToken(intent.getStringExtra("token"));
		else if(intent != null && intent.getExtras() != null) onMessageReceived(new RemoteMessage(intent.getExtras()));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	public void onMessageReceived(RemoteMessage message) {
	}

	public void onNewToken(String token) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
