package com.facebook.d;

import org.json.JSONObject;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): a Graph object over its JSON. */
public class c {
	protected final JSONObject json;

	public c(JSONObject json) {
		this.json = json;
	}

	public Object a(String name) { return json.opt(name); }
}
