package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookOperationCanceledException;

/**
 * Part of the Facebook SDK 3 stand-in: the dialogs of am (feed) and ao (requests). Once shown, the
 * dialog ends as the person chooses by the setting "facebook.dialog": "send" (for requests
 * "send:id,id", the friends picked), "cancel", or anything else closes it.
 */
public abstract class DialogBuilder {
	private final Context context;
	private final String key;
	private an listener;

	DialogBuilder(Context context, String key) {
		this.context = context;
		this.key = key;
	}

	public void a(an listener) { this.listener = listener; }

	public Dialog a() {
		final Dialog dialog = new Dialog(context);
		dialog.setOnShowListener(shown -> new Handler(Looper.getMainLooper()).post(() -> {
			dialog.dismiss();
			String[] choice = System.getProperty("facebook.dialog", "").split(":", 2);
			Bundle values = new Bundle();
			if (choice[0].equals("send")) {
				values.putString(key, Long.toString(System.nanoTime()));
				String[] friends = choice.length > 1 ? choice[1].split(",") : new String[0];
				for (int i = 0; key.equals("request") && i < friends.length; i++) values.putString("to[" + i + "]", friends[i]);
			}
			if (choice[0].equals("send") || choice[0].equals("cancel")) listener.onComplete(values, null);
			else listener.onComplete(null, new FacebookOperationCanceledException("dialog closed"));
		}));
		return dialog;
	}
}
