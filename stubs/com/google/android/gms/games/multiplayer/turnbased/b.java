// Stand-in for Play games' match update listener (internal name), which cannot be had here: told of other
// players' moves on the main looper.
package com.google.android.gms.games.multiplayer.turnbased;

public interface b {
	void onTurnBasedMatchReceived(TurnBasedMatch match);

	void onTurnBasedMatchRemoved(String matchId);
}
