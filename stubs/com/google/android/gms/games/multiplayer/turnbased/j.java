// Stand-in for Play games' cancel match result (internal name), which cannot be had here.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.y;

public interface j extends y {
}
