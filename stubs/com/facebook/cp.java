package com.facebook;

import android.app.Activity;

import java.util.List;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): a request for new permissions. */
public class cp {
	final List<String> permissions;
	ct callback;

	public cp(Activity activity, List<String> permissions) {
		this.permissions = permissions;
	}

	/** Audience and login behaviour only shape the real sign-in screen, which this stand-in has not. */
	public void b(SessionDefaultAudience audience) { }
	public void b(SessionLoginBehavior behavior) { }
	public void b(ct callback) { this.callback = callback; }
}
