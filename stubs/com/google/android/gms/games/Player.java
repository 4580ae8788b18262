// Stand-in for Play games' Player, which cannot be had here: id (b) and display name (c).
package com.google.android.gms.games;

public final class Player {
	private final String id;
	private final String name;

	public Player(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String b() {
		return id;
	}

	public String c() {
		return name;
	}
}
