// Stand-in for Play games' invitation listener (internal name), which cannot be had here: told of invitations
// on the main looper.
package com.google.android.gms.games.multiplayer;

public interface f {
	void onInvitationReceived(Invitation invitation);

	void onInvitationRemoved(String invitationId);
}
