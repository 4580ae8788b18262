// Stand-in for Play games' submitted score result (internal name), which cannot be had here: released by a.
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.y;

public interface p extends y {
	void a();
}
