package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): the SDK's settings. */
public class da {
	public static String e() {
		return "3 (stand-in)";
	}
}
