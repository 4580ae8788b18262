package com.zenvira.library;

import android.content.Context;

/**
 * The app's log: every part of the library writes through it to android.util.Log. Debug, info
 * and verbose messages are written only when the "log" param turned logging on; warnings and
 * errors always are. The writeX methods write at their level whatever the setting.
 */
public class Log {
	private static boolean enabled = false;

	public static void init(Context context, boolean enable) {
		enabled = enable;
		writeI("Log", "logging " + (enable ? "enabled" : "disabled") + " for " + context.getPackageName());
	}

	public static void d(String tag, String msg) { if(enabled) writeD(tag, msg); }
	public static void i(String tag, String msg) { if(enabled) writeI(tag, msg); }
	public static void v(String tag, String msg) { if(enabled) writeV(tag, msg); }
	public static void w(String tag, String msg) { writeW(tag, msg); }
	public static void e(String tag, String msg) { writeE(tag, msg); }

	public static void writeV(String tag, String msg) { android.util.Log.v(tag, "" + msg); }
	public static void writeD(String tag, String msg) { android.util.Log.d(tag, "" + msg); }
	public static void writeI(String tag, String msg) { android.util.Log.i(tag, "" + msg); }
	public static void writeW(String tag, String msg) { android.util.Log.w(tag, "" + msg); }
	public static void writeE(String tag, String msg) { android.util.Log.e(tag, "" + msg); }
}
