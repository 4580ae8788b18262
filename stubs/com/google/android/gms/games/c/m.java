// Stand-in for Play games' leaderboards api (internal name), which cannot be had here: the leaderboards screens
// (a), loading a leaderboard's top scores (a) and submitting a score (a).
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.v;

public interface m {
	Intent a(n client);

	Intent a(n client, String id);

	v a(n client, String id, int span, int collection, int maxResults, boolean forceReload);

	v a(n client, String id, long score);
}
