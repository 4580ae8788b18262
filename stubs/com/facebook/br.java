package com.facebook;

import com.facebook.d.j;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): hears the answer to a "me" request. */
public interface br {
	void onCompleted(j user, Response response);
}
