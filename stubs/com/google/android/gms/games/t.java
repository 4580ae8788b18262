// Stand-in for Play games' players api (internal name), which cannot be had here: the signed-in player's id (a)
// and the player (b).
package com.google.android.gms.games;

import com.google.android.gms.common.api.n;

public interface t {
	String a(n client);

	Player b(n client);
}
