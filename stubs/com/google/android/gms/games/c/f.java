// Stand-in for Play games' leaderboard score buffer (internal name), which cannot be had here: the scores (e) a
// data holder keeps, released by c.
package com.google.android.gms.games.c;

import com.google.android.gms.common.data.DataHolder;

import java.util.Iterator;

public final class f implements Iterable<e> {
	private final DataHolder holder;

	public f(DataHolder holder) {
		this.holder = holder;
	}

	@SuppressWarnings("unchecked")
	public Iterator<e> iterator() {
		return (Iterator<e>) holder.rows().iterator();
	}

	public void c() {
		holder.close();
	}
}
