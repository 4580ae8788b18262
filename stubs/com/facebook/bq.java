package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): hears a Graph request's answer. */
public interface bq {
	void onCompleted(Response response);
}
