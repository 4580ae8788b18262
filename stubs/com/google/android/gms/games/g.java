// Stand-in for Play games' api call base (internal name), which cannot be had here: a call the api client runs
// against its games connection.
package com.google.android.gms.games;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.v;

public abstract class g extends v {
	protected g(n client) {
	}
}
