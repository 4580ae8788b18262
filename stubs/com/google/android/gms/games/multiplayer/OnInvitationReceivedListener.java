// Stand-in for Play games' OnInvitationReceivedListener, which cannot be had here: the invitation listener (f)
// under its public name.
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener extends f {
}
