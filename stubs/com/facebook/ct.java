package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): hears a Session's state changes. */
public interface ct {
	void call(Session session, SessionState state, Exception exception);
}
