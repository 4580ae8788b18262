package com.facebook;

import android.os.Bundle;

import com.facebook.d.j;

/** Stand-in for the Facebook SDK 3 Request, which cannot be had here: sent to the in-memory GraphServer. */
public class Request {
	private final Session session;
	private final String path;
	private final Object callback;
	private HttpMethod method = HttpMethod.GET;
	private Bundle params = new Bundle();

	private Request(Session session, String path, Object callback) {
		this.session = session;
		this.path = path;
		this.callback = callback;
	}

	public static Request a(Session session, br callback) { return new Request(session, "me", callback); }
	public static Request a(Session session, String graphPath, bq callback) { return new Request(session, graphPath, callback); }

	public void a(HttpMethod method) { this.method = method; }
	public void a(Bundle params) { this.params = params; }

	/** Sends it; the answer comes to the callback on the main thread. */
	public void h() {
		Session.post(() -> {
			Response response = GraphServer.serve(session, path, method, params);
			if (callback instanceof br) ((br) callback).onCompleted((j) response.b(), response);
			else ((bq) callback).onCompleted(response);
		});
	}
}
