// Stand-in for Play games' GameRequest, which cannot be had here: nothing here reads one.
package com.google.android.gms.games.request;

public interface GameRequest {
}
