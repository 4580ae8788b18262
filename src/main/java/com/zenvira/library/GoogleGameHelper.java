package com.zenvira.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to Google Play games and G+ through one GoogleApiClient, and tells the listener how
 * it went. onStart connects when connect-on-start is on or an interactive sign-in was asked for
 * (setShowErrorDialogs(true)), or once to reconnect a player the last onStop disconnected; it never signs
 * in a player on its own otherwise.
 */
public class GoogleGameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private static final String TAG = "GoogleGameHelper";
	private final GoogleApiClient mClient;
	private GameHelper.GameHelperListener mListener;
	private boolean mConnectOnStart = true;
	private boolean mInteractive;
	private boolean mReconnect;
	private boolean mDebugLog;

	public GoogleGameHelper(Activity activity, int clients) {
		mClient = new GoogleApiClient(this, this);
	}

	public void setup(GameHelper.GameHelperListener listener) {
		mListener = listener;
	}

	public void setConnectOnStart(boolean connectOnStart) {
		mConnectOnStart = connectOnStart;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	public void setShowErrorDialogs(boolean show) {
		mInteractive = show;
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public void onStart(Activity activity) {
		if(!mClient.e() && (mConnectOnStart || mInteractive || mReconnect)) {
			debugLog("onStart: connecting");
			mClient.b();
		}
		mReconnect = false;
	}

	public void onStop() {
		mReconnect = mClient.e();
		mClient.c();
	}

	/** Nothing of the helper's own runs through activity results. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void signOut() {
		mInteractive = mReconnect = false;
		mClient.c();
	}

	/** The pending match and invitation are GPlusHelper's own; the helper keeps none. */
	public void clearTurnBasedMatch() {
	}

	public void clearInvitation() {
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("signed in");
		mInteractive = false;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.w(TAG, "sign-in failed: " + result.getErrorCode());
		mInteractive = false;
		mListener.onSignInFailed();
	}

	private void debugLog(String message) {
		if(mDebugLog) Log.d(TAG, message);
	}
}
