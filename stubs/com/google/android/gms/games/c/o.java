// Stand-in for Play games' loaded scores result (internal name), which cannot be had here: the scores (c),
// released by a.
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.y;

public interface o extends y {
	void a();

	f c();
}
