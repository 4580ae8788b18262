// Stand-in for Play games' ParticipantResult, which cannot be had here: how a participant ended a match; the
// stand-in game server keeps no results.
package com.google.android.gms.games.multiplayer;

public final class ParticipantResult {
	public static final int PLACING_UNINITIALIZED = -1;
	public static final int MATCH_RESULT_WIN = 0;
	public static final int MATCH_RESULT_LOSS = 1;
	public static final int MATCH_RESULT_TIE = 2;
	public static final int MATCH_RESULT_NONE = 3;
	public static final int MATCH_RESULT_DISCONNECT = 4;
	public static final int MATCH_RESULT_DISAGREED = 5;

	public ParticipantResult(String participantId, int result, int placing) {
	}
}
