/*
 * Covers Google Play games sign-in, scores, achievements, sharing and turn-based matches through
 * CoreActivity, with c_2 called to act for the other players. startSignedOut resets c_2 and the
 * match fields of the shared GPlusHelper, sets the player property, then starts the app with gplus
 * and gameservices. Match state passes as StringParams text: match() parses getGameMatch and
 * asserts its checksum holds, and tests change fields and send them back with setGameMatch.
 * Screens the code opens are read as the next activity started for result.
 */
package com.zenvira.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.games.internal.c_2;
import com.zenvira.soundeffects.SoundEffects;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class GPlusGameServicesTest extends AppTest {
	private SoundEffects activity;

	@Before
	public void startSignedOut() {
		c_2.reset();
		System.setProperty("gms.games.player", "Alice");
		GPlusHelper helper = GPlusHelper.sharedHelper();
		// The helper is shared across tests, so its turn notification, current match, submit flag
		// and active match count are cleared before each start.
		helper.deleteTurnNotification();
		helper.mCurrentMatch = null;
		helper.mSubmittingMatch = false;
		helper.mActiveMatches = 0;
		activity = start("gplus,gameservices");
		assertTrue(CoreActivity.initApp("gameservices"));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void login() {
		CoreActivity.loginGame("gplus", true);
		idle();
	}

	/**
	 * The logged_in flag kept in the gplus preferences, which decides whether a restart signs the
	 * player in.
	 */
	private boolean loggedIn() {
		return activity.getSharedPreferences("gplus", Context.MODE_PRIVATE).getBoolean("logged_in", false);
	}

	private Intent shown() {
		// Fails with a NullPointerException when nothing was started, so each use also checks that
		// a screen was opened.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private static StringParams match() {
		StringParams state = new StringParams();
		// parse returns true only when the checksum matches the other fields, so this also checks
		// that each state the helper gives is signed.
		assertTrue(state.parse(CoreActivity.getGameMatch("gplus")));
		return state;
	}

	@Test
	public void loginLogoffUserAndId() {
		// Without the player property sign-in fails, with the signed-out toast and the loginFailed
		// event.
		System.clearProperty("gms.games.player");
		login();
		assertEquals("You are signed out.", ShadowToast.getTextOfLatestToast());
		assertTrue(events().contains("dispatchCustomEvent:GameServices::loginFailed"));
		assertFalse(CoreActivity.isGameAuthenticated("gplus"));
		CoreActivity.sendGameMessage("gplus", "Beat 120!", "", "g_Alice", "http://127.0.0.1/icon.png");
		assertNull(shadowOf(activity).getNextStartedActivityForResult()); // not connected: no share

		System.setProperty("gms.games.player", "Alice");
		login();
		assertEquals("You are signed in.", ShadowToast.getTextOfLatestToast());
		assertTrue(events().contains("dispatchCustomEvent:GameServices::loginSuccess"));
		assertTrue(loggedIn());
		assertTrue(CoreActivity.isGameAuthenticated("gplus"));
		assertEquals("Alice", CoreActivity.getGameUser("gplus"));
		assertEquals("g_Alice", CoreActivity.getGameUserId("gplus"));

		CoreActivity.logoffGame("gplus", false);
		assertFalse(loggedIn());
		assertFalse(CoreActivity.isGameAuthenticated("gplus"));
		// Logging off clears the user and marks the service updated.
		assertTrue(CoreActivity.isGameUpdated("gplus"));
		assertEquals("", CoreActivity.getGameUser("gplus"));
	}

	@Test
	public void startSignsInOnlyAPlayerWhoLoggedIn() {
		// After a loginGame call with false, a restart leaves the player signed out; after login()
		// with true, a restart signs in again.
		CoreActivity.loginGame("gplus", false);
		controller.pause().stop().start().resume();
		idle();
		assertFalse(CoreActivity.isGameAuthenticated("gplus"));

		login();
		controller.pause().stop();
		controller.start().resume();
		idle();
		assertTrue(CoreActivity.isGameAuthenticated("gplus"));
	}

	@Test
	public void scoresAwardsAndSharingShown() {
		login();
		CoreActivity.submitGameScore("gplus", "leaderboard_best", 120);
		// Busy until the posted submit runs on idle.
		assertTrue(CoreActivity.isGameBusy("gplus"));
		idle();
		assertFalse(CoreActivity.isGameBusy("gplus"));
		assertTrue(events().contains("dispatchCustomEvent:GameServices::notificationScores"));
		// The own entry: score, name, handle and id, ending in 1.
		assertEquals("120,Alice,0,gplus,g_Alice,0,1\n", CoreActivity.getGameScores("gplus", "leaderboard_best"));

		CoreActivity.submitGameAward("gplus", "first_match");
		// An unknown award id is dropped, so only one awards notification is counted.
		CoreActivity.submitGameAward("gplus", "no_such_award");
		idle();
		assertEquals(1, events().split("GameServices::notificationAwards", -1).length - 1);
		CoreActivity.showGameAwards("gplus");
		Intent awards = shown();
		assertEquals("com.google.android.gms.games.ACHIEVEMENTS", awards.getAction());
		// Engine ids map to service ids: first_match becomes first-match, and leaderboard_best
		// becomes best-scores below.
		assertEquals(Arrays.asList("first-match"), awards.getStringArrayListExtra("unlocked"));

		CoreActivity.showGameScores("gplus", "leaderboard_best");
		assertEquals("best-scores", shown().getStringExtra("leaderboard_id"));
		// An empty leaderboard id opens the list of all leaderboards.
		CoreActivity.showGameScores("gplus", "");
		assertEquals("com.google.android.gms.games.LEADERBOARDS", shown().getAction());

		assertTrue(CoreActivity.canGameMessage("gplus"));
		CoreActivity.sendGameMessage("gplus", "Beat 120!", "", "g_Alice", "http://127.0.0.1/icon.png");
		assertEquals("Beat 120!", shown().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void matchFromPlayerSelectThroughTurnsToWin() {
		login();
		CoreActivity.newGameMatch("gplus");
		IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GPlusHelper.RC_SELECT_PLAYERS, select.requestCode);
		// Picking g_Bob creates the match with the local player as p_1, holding the first turn.
		shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("players", new ArrayList<String>(Arrays.asList("g_Bob"))));
		idle();
		assertTrue(CoreActivity.haveGameMatch("gplus"));
		StringParams state = match();
		assertEquals("gplus", state.get("handle"));
		assertEquals("p_1", state.get("uid"));
		assertEquals("p_1", state.get("turn"));
		assertEquals("Bob", state.get("player.name.2"));
		String matchId = state.get("matchid");

		// Sending a move passes the turn to p_2, raises update to 1 and drops the match count to
		// 0.
		state.setOrAdd("move", "e4");
		CoreActivity.setGameMatch("gplus", state.encode());
		idle();
		state = match();
		assertEquals("p_2", state.get("turn"));
		assertEquals("1", state.get("update"));
		assertEquals(0, CoreActivity.getGameMatchCount("gplus"));

		state.setOrAdd("turn", "matching");
		state.setOrAdd("update", 2);
		state.setOrAdd("move", "e5");
		// Bob's reply raises a turn notification naming the match and the opponent, and the count
		// becomes 1.
		assertTrue(c_2.takeTurn("Bob", matchId, state.encode()));
		idle();
		assertTrue(CoreActivity.haveGameTurnNotification("gplus"));
		assertEquals(matchId, CoreActivity.getGameNotificationId("gplus"));
		assertEquals("It is your turn against Bob. Play now?", CoreActivity.getGameTurnDescription("gplus"));
		assertEquals(1, CoreActivity.getGameMatchCount("gplus"));
		// Taking the notification clears it and makes its match current, showing Bob's move with
		// p_1 to play.
		CoreActivity.setupGameNotificationMatch("gplus");
		assertFalse(CoreActivity.haveGameTurnNotification("gplus"));
		state = match();
		assertEquals("e5", state.get("move"));
		assertEquals("p_1", state.get("turn"));

		// A win ends the match: player 1 reads win, player 2 lost, and Bob can take no further
		// turn.
		state.setOrAdd("gameState", "win");
		CoreActivity.setGameMatch("gplus", state.encode());
		idle();
		state = match();
		assertEquals("win", state.get("player.state.1"));
		assertEquals("lost", state.get("player.state.2"));
		assertEquals(0, CoreActivity.getGameMatchCount("gplus"));
		assertFalse(c_2.takeTurn("Bob", matchId, state.encode()));

		// An auto-match for exactly one opponent, with no one named: after a move the turn reads
		// matching.
		CoreActivity.newGameMatch("gplus");
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("min_automatch_players", 1).putExtra("max_automatch_players", 1));
		idle();
		CoreActivity.setGameMatch("gplus", match().encode());
		idle();
		assertEquals("matching", match().get("turn"));
	}

	@Test
	public void invitationAcceptedBecomesTheMatch() {
		login();
		// With no match, setGameMatch changes nothing and getGameMatch stays empty.
		CoreActivity.setGameMatch("gplus", "gameState=none");
		assertFalse(CoreActivity.haveGameMatch("gplus"));
		assertEquals("", CoreActivity.getGameMatch("gplus"));

		String matchId = c_2.newMatch("Carol", "g_Alice");
		// Carol's first turn, with p_2 to play, arrives as an invitation.
		assertTrue(c_2.takeTurn("Carol", matchId, "handle=gplus,turn=p_2,update=0,gameState=none,move=d4"));
		idle();
		assertTrue(CoreActivity.haveGameTurnNotification("gplus"));
		assertEquals("Carol has invited you to a match. Play now?", CoreActivity.getGameTurnDescription("gplus"));
		assertEquals(1, CoreActivity.getGameMatchCount("gplus"));

		// Accepting makes the local player p_2 in Carol's match, with Carol as player 1 and no
		// third player.
		CoreActivity.setupGameNotificationMatch("gplus");
		idle();
		StringParams state = match();
		assertEquals(matchId, state.get("matchid"));
		assertEquals("p_2", state.get("uid"));
		assertEquals("p_2", state.get("turn"));
		assertEquals("Carol", state.get("player.name.1"));
		assertEquals("d4", state.get("move"));
		assertNull(state.get("player.state.3"));

		// Quitting marks the local player quit and the other player win.
		state.setOrAdd("gameState", "quit");
		CoreActivity.setGameMatch("gplus", state.encode());
		idle();
		state = match();
		assertEquals("quit", state.get("player.state.2"));
		assertEquals("win", state.get("player.state.1"));
	}
}
