// Stand-in for Play games' leaderboard score (internal name), which cannot be had here: the score (e) and its
// player (l).
package com.google.android.gms.games.c;

import com.google.android.gms.games.Player;

public final class e {
	private final long score;
	private final Player player;

	public e(long score, Player player) {
		this.score = score;
		this.player = player;
	}

	public long e() {
		return score;
	}

	public Player l() {
		return player;
	}
}
