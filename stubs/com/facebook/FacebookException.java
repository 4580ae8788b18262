package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): an error of sign-in or of a dialog. */
public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
