// Stand-in for Play games' achievements api (internal name), which cannot be had here: the achievements screen (a)
// and unlocking an achievement by id (a).
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.v;

public interface b {
	Intent a(n client);

	v a(n client, String id);
}
