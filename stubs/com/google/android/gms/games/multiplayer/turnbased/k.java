// Stand-in for Play games' initiate match result (internal name), which cannot be had here: the match (c).
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.y;

public interface k extends y {
	TurnBasedMatch c();
}
