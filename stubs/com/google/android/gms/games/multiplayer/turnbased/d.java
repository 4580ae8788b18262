// Stand-in for Play games' match config (internal name), which cannot be had here: whom a new match invites
// and the automatch criteria (RoomConfig.a), or null.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

public interface d {
	ArrayList<String> getInvitees();

	Bundle getAutoMatchCriteria();
}
