// Stand-in for a Play games api (internal name), which cannot be had here: nothing here calls it.
package com.google.android.gms.games.multiplayer;

public interface e {
}
