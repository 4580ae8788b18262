// Stand-in for Play services' service connection (internal name), which cannot be had here: what an
// operation runs against (the games service connection, com.google.android.gms.games.internal.c_2).
package com.google.android.gms.common.api;

public interface h {
}
