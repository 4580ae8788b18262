package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK 3 AppEventsLogger, which cannot be had here: activation tells the Graph server the app. */
public class AppEventsLogger {
	public static void a(Context context, String applicationId) {
		GraphServer.activate(context, applicationId);
	}
}
