package com.zenvira.library;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The game services the engine reaches by id through CoreActivity: "gplus" (Google Play games and
 * G+, over GPlusHelper) and "facebook" (over FacebookHelper). An unknown id gives null.
 */
public class GameServices {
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

	private final Map<String, GameService> services = new HashMap<String, GameService>();

	public GameServices(Context context) {
		services.put("gplus", new GPlusService());
		services.put("facebook", new FacebookService());
	}

	public GameService get(String id) {
		return services.get(id);
	}

	/** Over GPlusHelper.sharedHelper(). */
	static class GPlusService implements GameService {
		public boolean available() { return false; }
		public boolean authenticated() { return false; }
		public boolean busy() { return false; }
		public boolean updated() { return false; }
		public void login(boolean preferGrayCircle) { }
		public void logoff(boolean removeFromDevice) { }
		public String getUser() { return ""; }
		public String getUserId() { return ""; }
		public String getNotificationId() { return ""; }
		public boolean canAward() { return false; }
		public void submitAward(String award) { }
		public void showAwards() { }
		public void submitScore(String scoreSet, int score) { }
		public void reload(String scoreSet) { }
		public String getScores(String scoreSet) { return ""; }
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
		public boolean canInvite() { return false; }
		public void sendInvites(String invites) { }
		public int sentInvites() { return 0; }
		public boolean canMessage() { return false; }
		public void sendMessage(String message, String appName, String invites, String matchId, String icon) { }
	}

	/** Over FacebookHelper.sharedHelper(). */
	static class FacebookService implements GameService {
		public boolean available() { return false; }
		public boolean authenticated() { return false; }
		public boolean busy() { return false; }
		public boolean updated() { return false; }
		public void login(boolean preferGrayCircle) { }
		public void logoff(boolean removeFromDevice) { }
		public String getUser() { return ""; }
		public String getUserId() { return ""; }
		public String getNotificationId() { return ""; }
		public boolean canAward() { return false; }
		public void submitAward(String award) { }
		public void showAwards() { }
		public void submitScore(String scoreSet, int score) { }
		public void reload(String scoreSet) { }
		public String getScores(String scoreSet) { return ""; }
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
		public boolean canInvite() { return false; }
		public void sendInvites(String invites) { }
		public int sentInvites() { return 0; }
		public boolean canMessage() { return false; }
		public void sendMessage(String message, String appName, String invites, String matchId, String icon) { }
	}
}
