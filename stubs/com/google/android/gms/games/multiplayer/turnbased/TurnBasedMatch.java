// Stand-in for Play games' TurnBasedMatch, which cannot be had here: a match as one player sees it, with its id
// (c), status (f), that player's turn status (g), who moved last (j), the data (n), the participants (v, a_) and
// a player's participant id (a). Matches travel within the process: a parcel carries the id only.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

public final class TurnBasedMatch implements Parcelable {
	public static final int MATCH_STATUS_AUTO_MATCHING = 0;
	public static final int MATCH_STATUS_ACTIVE = 1;
	public static final int MATCH_STATUS_COMPLETE = 2;
	public static final int MATCH_STATUS_CANCELED = 4;
	public static final int MATCH_TURN_STATUS_INVITED = 0;
	public static final int MATCH_TURN_STATUS_MY_TURN = 1;
	public static final int MATCH_TURN_STATUS_THEIR_TURN = 2;
	public static final int MATCH_TURN_STATUS_COMPLETE = 3;
	private final String id;
	private final int status;
	private final int turnStatus;
	private final String lastUpdaterId;
	private final byte[] data;
	private final List<Participant> participants;

	public TurnBasedMatch(String id, int status, int turnStatus, String lastUpdaterId, byte[] data, List<Participant> participants) {
		this.id = id;
		this.status = status;
		this.turnStatus = turnStatus;
		this.lastUpdaterId = lastUpdaterId;
		this.data = data == null ? null : data.clone();
		this.participants = new ArrayList<Participant>(participants);
	}

	public String c() {
		return id;
	}

	public int f() {
		return status;
	}

	public int g() {
		return turnStatus;
	}

	public String j() {
		return lastUpdaterId;
	}

	public byte[] n() {
		return data == null ? null : data.clone();
	}

	public ArrayList<String> v() {
		ArrayList<String> ids = new ArrayList<String>();
		for(Participant p : participants) ids.add(p.k());
		return ids;
	}

	public Participant a_(String participantId) {
		for(Participant p : participants) if(p.k().equals(participantId)) return p;
		return null;
	}

	public String a(String playerId) {
		for(Participant p : participants) if(p.l().b().equals(playerId)) return p.k();
		throw new IllegalStateException("Player " + playerId + " is not in match " + id);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
	}
}
