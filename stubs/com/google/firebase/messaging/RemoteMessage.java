package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message, which cannot be had here: read from a Bundle
 * whose "from" is the sender, whose Bundle "notification" (title, body, sound) is the
 * notification payload, and whose other strings are the data.
 */
public class RemoteMessage {
	private final Bundle bundle;

	public RemoteMessage(Bundle bundle) {
		this.bundle = bundle;
	}

	public String getFrom() {
		return bundle.getString("from");
	}

	public Map<String, String> getData() {
		Map<String, String> data = new HashMap<String, String>();
		for(String key : bundle.keySet()) {
			Object value = bundle.get(key);
			if(!key.equals("from") && value instanceof String) data.put(key, (String) value);
		}
		return data;
	}

	public Notification getNotification() {
		Bundle payload = bundle.getBundle("notification");
		return payload == null ? null : new Notification(payload);
	}

	public static class Notification {
		private final Bundle payload;

		Notification(Bundle payload) {
			this.payload = payload;
		}

		public String getTitle() { return payload.getString("title"); }
		public String getBody() { return payload.getString("body"); }
		public String getSound() { return payload.getString("sound"); }
	}
}
