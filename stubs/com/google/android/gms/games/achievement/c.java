// Stand-in for Play games' achievement update result (internal name), which cannot be had here: the id (a).
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.y;

public interface c extends y {
	String a();
}
