// Stand-in for Play games' load matches response (internal name), which cannot be had here: how many matches
// the player has in a turn status (a).
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

public final class a_2 {
	private final Bundle matches;

	/** The matches lists keyed by "turn_status_" and the status. */
	public a_2(Bundle matches) {
		this.matches = matches;
	}

	public int a(int turnStatus) {
		ArrayList<TurnBasedMatch> list = matches.getParcelableArrayList("turn_status_" + turnStatus);
		return list == null ? 0 : list.size();
	}
}
