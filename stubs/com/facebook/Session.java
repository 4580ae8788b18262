package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK 3 Session, which cannot be had here. Sign-in opens, on the main thread,
 * for the local user of the setting "facebook.user" ("id:Full Name"); "facebook.login" = "cancel" or
 * "fail" (or no user) makes it fail. "facebook.publish" = "deny" refuses new permissions.
 */
public class Session {
	private static Session active;
	private final List<ct> callbacks = new ArrayList<ct>();
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state = SessionState.OPENING;
	String id;
	String name;

	static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static Session j() { return active; }
	public static void a(Session session) { active = session; }

	/** No token is kept on the device here, so without login no session opens. */
	public static Session a(Activity activity, boolean allowLogin, final List<String> permissions, ct callback) {
		if (!allowLogin) return null;
		final Session session = new Session();
		session.callbacks.add(callback);
		active = session;
		post(() -> {
			String[] user = System.getProperty("facebook.user", "").split(":", 2);
			String login = System.getProperty("facebook.login", "");
			if (login.equals("cancel")) {
				session.change(SessionState.CLOSED_LOGIN_FAILED, new FacebookOperationCanceledException("login cancelled"), null);
			} else if (login.equals("fail") || user.length < 2) {
				session.change(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("login failed"), null);
			} else {
				session.id = user[0];
				session.name = user[1];
				session.permissions.addAll(permissions);
				session.change(SessionState.OPENED, null, null);
			}
		});
		return session;
	}

	public void a(final cp request) {
		post(() -> {
			if ("deny".equals(System.getProperty("facebook.publish"))) {
				change(state, new FacebookOperationCanceledException("permission refused"), request.callback);
			} else {
				permissions.addAll(request.permissions);
				change(SessionState.OPENED_TOKEN_UPDATED, null, request.callback);
			}
		});
	}

	public boolean a() { return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED; }
	public boolean b() { return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED; }
	public SessionState c() { return state; }
	public List<String> g() { return new ArrayList<String>(permissions); }

	/** Closes and forgets the token; none is kept here, so this is a close. */
	public void h() { i(); }

	public void i() {
		if (!b()) change(SessionState.CLOSED, null, null);
	}

	/** The state changes now; the listeners hear of it on the main thread. */
	private void change(final SessionState to, final Exception exception, ct also) {
		state = to;
		final List<ct> listeners = new ArrayList<ct>(callbacks);
		if (also != null) listeners.add(also);
		post(() -> {
			for (ct listener : listeners) listener.call(this, to, exception);
		});
	}
}
