// Stand-in for Play games' OnTurnBasedMatchUpdateReceivedListener, which cannot be had here: the match update
// listener (b) under its public name.
package com.google.android.gms.games.multiplayer.turnbased;

public interface OnTurnBasedMatchUpdateReceivedListener extends b {
}
