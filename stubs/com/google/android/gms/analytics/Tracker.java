// Stand-in for Google Analytics' tracker, which cannot be had here: the analytics server is out of reach,
// so send() records each hit (the tracker's own fields merged with the hit's) in a local sink and logs it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	/** The local sink: every hit sent by any tracker, in order. */
	public static final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private final Map<String, String> fields = new HashMap<String, String>();

	Tracker(String trackingId) {
		fields.put("tid", trackingId);
	}

	/** Advertising id collection on or off. */
	public void a(boolean enabled) {
		fields.put("ate", enabled ? "1" : "0");
	}

	/** The screen name sent with later hits. */
	public void a(String screenName) {
		fields.put("cd", screenName);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		synchronized(hits) {
			hits.add(hit);
		}
		Log.i("GAv4", "hit " + hit);
	}
}
