// Stand-in for Play games' Invitation, which cannot be had here: its id (e) and who sent it (f).
package com.google.android.gms.games.multiplayer;

public final class Invitation {
	private final String id;
	private final Participant inviter;

	public Invitation(String id, Participant inviter) {
		this.id = id;
		this.inviter = inviter;
	}

	public String e() {
		return id;
	}

	public Participant f() {
		return inviter;
	}
}
