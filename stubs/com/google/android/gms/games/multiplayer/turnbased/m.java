// Stand-in for Play games' update match result (internal name), which cannot be had here: the match (c).
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.y;

public interface m extends y {
	TurnBasedMatch c();
}
