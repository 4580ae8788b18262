// Stand-in for Play games' TurnBasedMatchConfig, which cannot be had here: e() starts one, a(players) and
// a(criteria) fill it in, a() ends it.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

public final class TurnBasedMatchConfig implements d {
	private ArrayList<String> invitees;
	private Bundle criteria;

	public static TurnBasedMatchConfig e() {
		return new TurnBasedMatchConfig();
	}

	public TurnBasedMatchConfig a(ArrayList<String> playerIds) {
		invitees = playerIds;
		return this;
	}

	public TurnBasedMatchConfig a(Bundle autoMatchCriteria) {
		criteria = autoMatchCriteria;
		return this;
	}

	public TurnBasedMatchConfig a() {
		return this;
	}

	public ArrayList<String> getInvitees() {
		return invitees;
	}

	public Bundle getAutoMatchCriteria() {
		return criteria;
	}
}
