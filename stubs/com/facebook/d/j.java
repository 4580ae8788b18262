package com.facebook.d;

import org.json.JSONObject;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): a Graph user. */
public class j extends c {
	public j(JSONObject json) {
		super(json);
	}

	public String a() { return json.optString("id", null); }
	public String e() { return json.optString("first_name", null); }
	public String f() { return json.optString("name", null); }
}
