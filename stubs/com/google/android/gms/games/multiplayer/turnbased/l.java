// Stand-in for Play games' load matches result (internal name), which cannot be had here: the matches (c),
// released by a.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.y;

public interface l extends y {
	void a();

	a_2 c();
}
