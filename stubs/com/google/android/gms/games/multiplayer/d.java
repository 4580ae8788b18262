// Stand-in for Play games' invitations api (internal name), which cannot be had here: registers an invitation
// listener (a).
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.n;

public interface d {
	void a(n client, f listener);
}
