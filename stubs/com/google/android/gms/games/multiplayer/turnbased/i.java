// Stand-in for Play games' turn-based multiplayer api (internal name), which cannot be had here: the inbox and
// player select screens (a), and the match calls.
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.v;

import java.util.List;

public interface i {
	Intent a(n client);

	Intent a(n client, int minPlayers, int maxPlayers, boolean allowAutomatch);

	v a(n client, d config);

	/** Accepts an invitation. */
	v a(n client, String invitationId);

	/** Takes a turn, passing it to the pending participant (null: the next automatched player). */
	v a(n client, String matchId, byte[] data, String pendingParticipantId);

	/** Finishes the match. */
	v a(n client, String matchId, byte[] data, List results);

	/** Loads the player's matches in these turn statuses. */
	v a(n client, int[] turnStatuses);

	void a(n client, b listener);

	/** Finishes the match with no data (a completed match is acknowledged). */
	v b(n client, String matchId);

	/** Cancels the match. */
	v c(n client, String matchId);
}
