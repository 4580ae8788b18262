// Stand-in for the Play games service, which cannot be had here: an api client's connection, signed in as one
// player, to an in-memory game server the whole process shares (achievements, leaderboard scores, turn-based
// matches with their data, turns and invitations). signIn signs in the player System property
// "gms.games.player" names; a player's id is "g_" and the name. The Play games screens are intents whose results
// the caller hands back, as Android would; newMatch and takeTurn are other players' moves.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.c.e;
import com.google.android.gms.games.c.o;
import com.google.android.gms.games.g;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.f;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.a_2;
import com.google.android.gms.games.multiplayer.turnbased.b;
import com.google.android.gms.games.multiplayer.turnbased.d;
import com.google.android.gms.games.multiplayer.turnbased.k;
import com.google.android.gms.games.multiplayer.turnbased.l;
import com.google.android.gms.games.multiplayer.turnbased.m;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch.*;

public class c_2 implements h {
	private static final int REFUSED = 6500;
	private static final String SCREEN = "com.google.android.gms.games.";
	private static final Map<String, Set<String>> achievements = new HashMap<String, Set<String>>();
	private static final Map<String, Map<String, Long>> scores = new HashMap<String, Map<String, Long>>();
	private static final Map<String, Match> matches = new HashMap<String, Match>();
	private static final List<c_2> connections = new ArrayList<c_2>();
	private static int lastMatch;
	private final Player me;
	private final Set<f> invitationListeners = new LinkedHashSet<f>();
	private final Set<b> matchListeners = new LinkedHashSet<b>();

	private c_2(Player me) {
		this.me = me;
	}

	/** The local player's connection, or null when the setting names no player. */
	public static c_2 signIn() {
		String name = System.getProperty("gms.games.player", "");
		if(name.length() == 0) return null;
		c_2 connection = new c_2(player("g_" + name));
		connections.add(connection);
		return connection;
	}

	public void signOut() {
		connections.remove(this);
	}

	/** Forgets all the server holds. */
	public static void reset() {
		achievements.clear();
		scores.clear();
		matches.clear();
		connections.clear();
	}

	private static Player player(String id) {
		return new Player(id, id.substring(2));
	}

	public String b() {
		return me.b();
	}

	public Player c() {
		return me;
	}

	public void a(f listener) {
		invitationListeners.add(listener);
	}

	public void b(b listener) {
		matchListeners.add(listener);
	}

	// The screens
	public Intent e() {
		return new Intent(SCREEN + "ACHIEVEMENTS").putStringArrayListExtra("unlocked", new ArrayList<String>(unlocked(me)));
	}

	public Intent d() {
		return new Intent(SCREEN + "LEADERBOARDS");
	}

	public Intent a(String leaderboardId, int span, int collection) {
		return new Intent(SCREEN + "LEADERBOARD").putExtra("leaderboard_id", leaderboardId);
	}

	public Intent f() {
		return new Intent(SCREEN + "INBOX");
	}

	public Intent a(int minPlayers, int maxPlayers, boolean allowAutomatch) {
		return new Intent(SCREEN + "SELECT_PLAYERS").putExtra("min_players", minPlayers).putExtra("max_players", maxPlayers)
				.putExtra("allow_automatch", allowAutomatch);
	}

	// Achievements and leaderboards
	private static Set<String> unlocked(Player player) {
		if(!achievements.containsKey(player.b())) achievements.put(player.b(), new TreeSet<String>());
		return achievements.get(player.b());
	}

	private static Map<String, Long> board(String id) {
		if(!scores.containsKey(id)) scores.put(id, new HashMap<String, Long>());
		return scores.get(id);
	}

	public void a(g call, String achievementId) {
		unlocked(me).add(achievementId);
		call.setResult(call.b(new Status(0)));
	}

	/** The leaderboards' metadata: there is nothing to it but the status. */
	public void a(g call, boolean forceReload) {
		call.setResult(call.b(new Status(0)));
	}

	public void a(g call, String leaderboardId, long score, String scoreTag) {
		Long best = board(leaderboardId).get(me.b());
		if(best == null || score > best) board(leaderboardId).put(me.b(), score);
		call.setResult(call.b(new Status(0)));
	}

	/** The best scores, highest first; one time span and collection are all the server keeps. */
	public void a(g call, String leaderboardId, int span, int collection, int maxResults, boolean forceReload) {
		List<Map.Entry<String, Long>> best = new ArrayList<Map.Entry<String, Long>>(board(leaderboardId).entrySet());
		best.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
		final List<e> rows = new ArrayList<e>();
		for(Map.Entry<String, Long> entry : best.subList(0, Math.min(maxResults, best.size()))) rows.add(new e(entry.getValue(), player(entry.getKey())));
		call.setResult(new o() {
			public Status b() {
				return new Status(0);
			}

			public com.google.android.gms.games.c.f c() {
				return new com.google.android.gms.games.c.f(new DataHolder(rows));
			}

			public void a() {
			}
		});
	}

	// Turn-based matches
	private static class Match {
		final String id = "m" + ++lastMatch;
		final List<Participant> participants = new ArrayList<Participant>();
		final Set<String> joined = new HashSet<String>(), done = new HashSet<String>();
		int status, openSlots;
		String pending, lastUpdater;
		byte[] data;

		String participant(Player player) {
			for(Participant p : participants) if(p.l().b().equals(player.b())) return p.k();
			return null;
		}

		String add(Player player) {
			participants.add(new Participant("p_" + (participants.size() + 1), player));
			return participants.get(participants.size() - 1).k();
		}

		TurnBasedMatch seenBy(Player player) {
			String p = participant(player);
			int turn = status == MATCH_STATUS_COMPLETE && !done.contains(p) ? MATCH_TURN_STATUS_MY_TURN
					: status > MATCH_STATUS_ACTIVE ? MATCH_TURN_STATUS_COMPLETE : !joined.contains(p) ? MATCH_TURN_STATUS_INVITED
					: p.equals(pending) ? MATCH_TURN_STATUS_MY_TURN : MATCH_TURN_STATUS_THEIR_TURN;
			return new TurnBasedMatch(id, status, turn, lastUpdater, data, participants);
		}
	}

	/** The result of a call on a match: the match as the caller sees it. */
	private static class Answer implements k, m {
		private final TurnBasedMatch match;

		Answer(TurnBasedMatch match) {
			this.match = match;
		}

		public Status b() {
			return new Status(0);
		}

		public TurnBasedMatch c() {
			return match;
		}
	}

	private static Match create(Player by, List<String> invitees, int automatch) {
		Match match = new Match();
		match.pending = match.lastUpdater = match.add(by);
		match.joined.add(match.pending);
		if(invitees != null) for(String id : invitees) match.add(player(id));
		match.openSlots = automatch;
		match.status = automatch > 0 ? MATCH_STATUS_AUTO_MATCHING : MATCH_STATUS_ACTIVE;
		matches.put(match.id, match);
		return match;
	}

	/**
	 * A turn, or the end of the match, by the participant whose turn it is, or by a player taking an open slot
	 * when the turn is for the next automatched player; or a participant acknowledging the end. Null when the
	 * move is not the player's to make.
	 */
	private static Match move(Player by, String matchId, byte[] data, String next, boolean finish) {
		Match match = matches.get(matchId);
		String p = match == null ? null : match.participant(by);
		if(match != null && finish && p != null && match.status == MATCH_STATUS_COMPLETE && match.done.add(p)) return match;
		if(match == null || match.status > MATCH_STATUS_ACTIVE) return null;
		if(p == null && match.pending == null && match.openSlots > 0) {
			match.pending = p = match.add(by);
			if(--match.openSlots == 0) match.status = MATCH_STATUS_ACTIVE;
		}
		if(p == null || !p.equals(match.pending)) return null;
		match.joined.add(p);
		if(data != null) match.data = data;
		match.lastUpdater = p;
		match.pending = finish ? null : next;
		if(finish) {
			match.status = MATCH_STATUS_COMPLETE;
			match.done.add(p);
		}
		tellOthers(match, by);
		return match;
	}

	/** Tells the other participants' connections of the move, on the main looper. */
	private static void tellOthers(final Match match, Player by) {
		for(final c_2 connection : connections) {
			final String p = match.participant(connection.me);
			if(p == null || connection.me.b().equals(by.b())) continue;
			final TurnBasedMatch seen = match.seenBy(connection.me);
			final boolean invited = seen.g() == MATCH_TURN_STATUS_INVITED;
			if(invited && !p.equals(match.pending)) continue;
			final Invitation invitation = new Invitation(match.id, match.participants.get(0));
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					if(invited) for(f listener : connection.invitationListeners) listener.onInvitationReceived(invitation);
					else for(b listener : connection.matchListeners) listener.onTurnBasedMatchReceived(seen);
				}
			});
		}
	}

	private void answer(g call, Match match) {
		call.setResult(match == null ? call.b(new Status(REFUSED)) : new Answer(match.seenBy(me)));
	}

	public void a(g call, d config) {
		Bundle criteria = config.getAutoMatchCriteria();
		answer(call, create(me, config.getInvitees(), criteria == null ? 0 : criteria.getInt("min_automatch_players")));
	}

	/** Accepts an invitation; its id is the match's. */
	public void b(g call, String invitationId) {
		Match match = matches.get(invitationId);
		String p = match == null ? null : match.participant(me);
		answer(call, p != null && match.joined.add(p) ? match : null);
	}

	public void a(g call, String matchId, byte[] data, String pendingParticipantId, ParticipantResult[] results) {
		answer(call, move(me, matchId, data, pendingParticipantId, false));
	}

	public void a(g call, String matchId, byte[] data, ParticipantResult[] results) {
		answer(call, move(me, matchId, data, null, true));
	}

	public void c(g call, String matchId) {
		Match match = matches.get(matchId);
		boolean canCancel = match != null && match.participant(me) != null && match.status <= MATCH_STATUS_ACTIVE;
		if(canCancel) {
			match.status = MATCH_STATUS_CANCELED;
			tellOthers(match, me);
		}
		call.setResult(call.b(new Status(canCancel ? 0 : REFUSED)));
	}

	public void a(g call, int invitationSortOrder, int[] turnStatuses) {
		final Bundle found = new Bundle();
		for(int turnStatus : turnStatuses) {
			ArrayList<TurnBasedMatch> list = new ArrayList<TurnBasedMatch>();
			for(Match match : matches.values()) {
				if(match.participant(me) != null && match.seenBy(me).g() == turnStatus) list.add(match.seenBy(me));
			}
			found.putParcelableArrayList("turn_status_" + turnStatus, list);
		}
		call.setResult(new l() {
			public Status b() {
				return new Status(0);
			}

			public a_2 c() {
				return new a_2(found);
			}

			public void a() {
			}
		});
	}

	// Other players' moves
	/** The player so named starts a match inviting the players with these ids; gives the match id. */
	public static String newMatch(String name, String... inviteeIds) {
		return create(player("g_" + name), Arrays.asList(inviteeIds), 0).id;
	}

	/** The player so named takes a turn with the data and passes it to the next participant; false when refused. */
	public static boolean takeTurn(String name, String matchId, String data) {
		Player by = player("g_" + name);
		Match match = matches.get(matchId);
		String p = match == null ? null : match.participant(by);
		int count = match == null ? 1 : match.participants.size() + (p == null ? 1 : 0);
		int index = p == null ? count - 1 : Integer.parseInt(p.substring(2)) - 1;
		return move(by, matchId, data.getBytes(StandardCharsets.UTF_8), "p_" + ((index + 1) % count + 1), false) != null;
	}
}
