// Stand-in for Play games' Participant, which cannot be had here: a player in a match, with the display name (f),
// the participant id (k) and the player (l).
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.games.Player;

public final class Participant {
	private final String id;
	private final Player player;

	public Participant(String id, Player player) {
		this.id = id;
		this.player = player;
	}

	public String f() {
		return player.c();
	}

	public String k() {
		return id;
	}

	public Player l() {
		return player;
	}
}
