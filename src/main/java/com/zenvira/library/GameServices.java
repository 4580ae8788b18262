/*
 * Each GameService is one fixed set of calls the engine makes without knowing the backend. The two
 * adapters forward those calls to singleton helpers, looked up afresh on every call. Calls a
 * backend lacks get false, 0, an empty string or nothing. The map is filled once in the
 * constructor and never changed, so get returns the same adapter instance for an id every time.
 * Neither adapter keeps state; it all lives in GPlusHelper and FacebookHelper.
 */
package com.zenvira.library;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The game services the engine reaches by id through CoreActivity: "gplus" (Google Play games and
 * G+, over GPlusHelper) and "facebook" (over FacebookHelper). An unknown id gives null.
 */
public class GameServices {
	/**
	 * Where a backend has nothing to give, string queries return an empty string and counts return
	 * 0.
	 */
	public interface GameService {
		boolean available();
		boolean authenticated();
		boolean busy();
		boolean updated();
		void login(boolean preferGrayCircle);
		void logoff(boolean removeFromDevice);
		String getUser();
		String getUserId();
		String getNotificationId();
		boolean canAward();
		void submitAward(String award);
		void showAwards();
		void submitScore(String scoreSet, int score);
		void reload(String scoreSet);
		String getScores(String scoreSet);
		void showScores(String scoreSet);
		boolean canMatch();
		void newMatch();
		void findMatch();
		boolean haveMatch();
		String getMatch();
		void setMatch(String match);
		int getMatchCount();
		boolean haveTurnNotification();
		void deleteTurnNotification();
		void setupNotificationMatch();
		String getTurnDescription();
		boolean canInvite();
		void sendInvites(String invites);
		int sentInvites();
		boolean canMessage();
		void sendMessage(String message, String appName, String invites, String matchId, String icon);
	}

	/**
	 * Keyed by the ids the engine passes to get; a null or unknown id gives null, so callers must
	 * check.
	 */
	private final Map<String, GameService> services = new HashMap<String, GameService>();

	/**
	 * Both adapters are made here, but they hold no fields, so their helpers are reached only when
	 * a method runs.
	 */
	public GameServices(Context context) {
		services.put("gplus", new GPlusService());
		services.put("facebook", new FacebookService());
	}

	public GameService get(String id) {
		return services.get(id);
	}

	/** Over GPlusHelper.sharedHelper(). It has no invites of its own: those answer false or 0. */
	static class GPlusService implements GameService {
		/**
		 * Not cached, so the adapter always uses whatever instance sharedHelper returns at that
		 * moment.
		 */
		private static GPlusHelper helper() { return GPlusHelper.sharedHelper(); }
		public boolean available() { return helper().isAvailable(); }
		public boolean authenticated() { return helper().isAuthenticated(); }
		public boolean busy() { return helper().isBusy(); }
		public boolean updated() { return helper().isUpdated(); }
		public void login(boolean preferGrayCircle) { helper().login(preferGrayCircle); }
		public void logoff(boolean removeFromDevice) { helper().logout(removeFromDevice); }
		public String getUser() { return helper().getUser(); }
		public String getUserId() { return helper().getUserId(); }
		/**
		 * Empty when GPlusHelper holds no notification match.
		 */
		public String getNotificationId() { return helper().mNotificationMatch == null ? "" : helper().mNotificationMatch.c(); }
		/**
		 * Awards are offered whenever the helper is available, with no sign-in check here.
		 */
		public boolean canAward() { return helper().isAvailable(); }
		public void submitAward(String award) { helper().submitAward(award); }
		public void showAwards() { helper().showAwards(); }
		public void submitScore(String scoreSet, int score) { helper().submitScore(scoreSet, score); }
		public void reload(String scoreSet) { helper().refreshScores(scoreSet); }
		public String getScores(String scoreSet) { return helper().getScores(scoreSet); }
		public void showScores(String scoreSet) { helper().showScores(scoreSet); }
		public boolean canMatch() { return helper().canMatch(); }
		public void newMatch() { helper().newMatch(); }
		public void findMatch() { helper().findMatch(); }
		/**
		 * Reads the helper's current match field directly: true whenever it is set.
		 */
		public boolean haveMatch() { return helper().mCurrentMatch != null; }
		public String getMatch() { return helper().getMatch(); }
		public void setMatch(String match) { helper().setMatch(match); }
		public int getMatchCount() { return helper().getMatchCount(); }
		public boolean haveTurnNotification() { return helper().haveTurnNotification(); }
		public void deleteTurnNotification() { helper().deleteTurnNotification(); }
		public void setupNotificationMatch() { helper().setupNotificationMatch(); }
		public String getTurnDescription() { return helper().getTurnDescription(); }
		public boolean canInvite() { return false; }
		public void sendInvites(String invites) { }
		public int sentInvites() { return 0; }
		public boolean canMessage() { return helper().canSendMessage(); }
		/**
		 * The helper takes the arguments in a different order: invites, appName, matchId, message,
		 * icon.
		 */
		public void sendMessage(String message, String appName, String invites, String matchId, String icon) { helper().sendMessage(invites, appName, matchId, message, icon); }
	}

	/** Over FacebookHelper.sharedHelper(). */
	static class FacebookService implements GameService {
		private static FacebookHelper helper() { return FacebookHelper.sharedHelper(); }
		/**
		 * Available once FacebookHelper's static appContext is set, whether or not anyone is
		 * signed in.
		 */
		public boolean available() { return FacebookHelper.appContext != null; }
		public boolean authenticated() { return helper().isAuthorized(); }
		public boolean busy() { return helper().isBusy(); }
		public boolean updated() { return helper().isUpdated(); }
		/**
		 * preferGrayCircle is ignored; every login opens a session with true.
		 */
		public void login(boolean preferGrayCircle) { helper().openSession(true); }
		public void logoff(boolean removeFromDevice) { helper().logout(); }
		public String getUser() { return helper().getUser(); }
		public String getUserId() { return helper().getUserId(); }
		public String getNotificationId() { return ""; }
		public boolean canAward() { return false; }
		public void submitAward(String award) { }
		public void showAwards() { }
		/**
		 * scoreSet is ignored by submitScore, reload and getScores, so this backend has a single
		 * score list.
		 */
		public void submitScore(String scoreSet, int score) { helper().submitScore(score); }
		public void reload(String scoreSet) { helper().refreshScores(); }
		/**
		 * A null from the helper becomes an empty string.
		 */
		public String getScores(String scoreSet) { String scores = helper().getScores(); return scores == null ? "" : scores; }
		public void showScores(String scoreSet) { }
		public boolean canMatch() { return false; }
		public void newMatch() { }
		public void findMatch() { }
		public boolean haveMatch() { return false; }
		public String getMatch() { return ""; }
		public void setMatch(String match) { }
		public int getMatchCount() { return 0; }
		public boolean haveTurnNotification() { return false; }
		public void deleteTurnNotification() { }
		public void setupNotificationMatch() { }
		public String getTurnDescription() { return ""; }
		/**
		 * Invites and messages are allowed exactly when the session is authorized.
		 */
		public boolean canInvite() { return helper().isAuthorized(); }
		public void sendInvites(String invites) { helper().sendInvites(invites); }
		public int sentInvites() { return helper().sentInvites(); }
		public boolean canMessage() { return helper().isAuthorized(); }
		public void sendMessage(String message, String appName, String invites, String matchId, String icon) {
			// The match id goes in empty; the message is set up first and posted after, in that
			// order.
			helper().setupMessage(invites, appName, "", message, icon);
			helper().postMessage();
		}
	}
}
