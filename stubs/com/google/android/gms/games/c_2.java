// Stand-in for Play games' connection lookup (internal name), which cannot be had here: the games connection of
// an api client; with required false it is null while not connected, otherwise that throws.
package com.google.android.gms.games;

import com.google.android.gms.common.api.n;

public final class c_2 {
	public static com.google.android.gms.games.internal.c_2 a(n client) {
		return a(client, true);
	}

	public static com.google.android.gms.games.internal.c_2 a(n client, boolean required) {
		if(client.a() == null && required) throw new IllegalStateException("GoogleApiClient is not connected yet.");
		return (com.google.android.gms.games.internal.c_2) client.a();
	}
}
