/*
 * activate reloads friends and scores only when the application context changes, but always
 * replaces the app id; serve records the caller's name first, then answers me, <user>/scores or
 * <app>/scores, highest score first.
 */
package com.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.d.c;
import com.facebook.d.j;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the Facebook SDK 3 stand-in: the Graph server, in memory for the life of the application
 * that activated it. It holds the signed-in users, the friends of the setting "facebook.friends"
 * ("id:Full Name[:score];...") and everyone's score; it serves me, <app>/scores and <user>/scores.
 */
final class GraphServer {
	private static Context application;
	private static String appId;
	private static final Map<String, String> names = new HashMap<String, String>();
	private static final Map<String, Integer> scores = new HashMap<String, Integer>();

	static synchronized void activate(Context context, String id) {
		if (application != context.getApplicationContext()) {
			application = context.getApplicationContext();
			names.clear();
			scores.clear();
			for (String friend : System.getProperty("facebook.friends", "").split(";")) {
				String[] f = friend.split(":");
				if (f.length >= 2) names.put(f[0], f[1]);
				if (f.length >= 3) scores.put(f[0], Integer.valueOf(f[2]));
			}
		}
		appId = id;
	}

	static synchronized Response serve(Session session, String path, HttpMethod method, Bundle params) {
		if (session == null || !session.a()) return error(190, "Error validating access token: the session is not open");
		names.put(session.id, session.name);
		String[] p = path.split("/");
		String id = p[0].equals("me") ? session.id : p[0];
		boolean app = id.equals(appId);
		if (!app && !names.containsKey(id)) return error(803, "Some of the aliases you requested do not exist: " + id);
		try {
			if (p.length == 1 && !app) {
				String name = names.get(id);
				return new Response(new j(new JSONObject().put("id", id).put("name", name).put("first_name", name.split(" ")[0])), null);
			}
			if (p.length != 2 || !p[1].equals("scores")) return error(2500, "Unknown path components: /" + path);
			if (method == HttpMethod.POST) {
				if (!id.equals(session.id) || !session.g().contains("publish_actions")) return error(200, "Requires extended permission: publish_actions");
				scores.put(id, Integer.valueOf(params.getString("score")));
				return new Response(new c(new JSONObject().put("success", true)), null);
			}
			List<String> ids = new ArrayList<String>(scores.keySet());
			ids.sort((a, b) -> scores.get(b) - scores.get(a));
			JSONArray data = new JSONArray();
			for (String user : ids) {
				if (app || user.equals(id)) data.put(new JSONObject().put("score", scores.get(user)).put("user", new JSONObject().put("id", user).put("name", names.get(user))));
			}
			return new Response(new c(new JSONObject().put("data", data)), null);
		} catch (JSONException | NumberFormatException e) {
			return error(100, "Invalid parameter");
		}
	}

	private static Response error(int code, String message) {
		return new Response(null, new at(code, message));
	}
}
