// Stand-in for Play services' GoogleApiClient, which cannot be had here: connecting (b) signs the local player
// in to the games service stand-in (com.google.android.gms.games.internal.c_2) and tells the callbacks on the
// main looper; c disconnects, e tells whether it is connected.
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.internal.c_2;

public class GoogleApiClient extends n {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failed;
	private c_2 connection;
	private boolean connecting;

	public GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
		this.callbacks = callbacks;
		this.failed = failed;
	}

	@Override
	public h a() {
		return connection;
	}

	public void b() {
		if(connection != null || connecting) return;
		connecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if(!connecting) return;
				connecting = false;
				connection = c_2.signIn();
				if(connection != null) callbacks.onConnected(null);
				else failed.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
			}
		});
	}

	public void c() {
		connecting = false;
		if(connection != null) connection.signOut();
		connection = null;
	}

	public boolean e() {
		return connection != null;
	}
}
