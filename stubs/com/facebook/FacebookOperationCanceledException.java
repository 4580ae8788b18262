package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): the person cancelled or closed. */
public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
