package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): an error the Graph server answered. */
public class at {
	private final int code;
	private final String message;

	at(int code, String message) {
		this.code = code;
		this.message = "(#" + code + ") " + message;
	}

	public String a() { return message; }
	public String f() { return message; }

	/** The person has to act: sign in again (190) or grant a permission (200). */
	public boolean b() { return code == 190 || code == 200; }
}
