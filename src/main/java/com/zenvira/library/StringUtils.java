package com.zenvira.library;

public class StringUtils {
	/** True for a string that holds more than white space. */
	public static boolean isValid(String s) {
		return s != null && s.trim().length() > 0;
	}
}
