// Stand-in for Play games' Games, which cannot be had here: hands out the games apis (the first commit's
// com.google.android.gms.games.internal.a classes).
package com.google.android.gms.games;

import com.google.android.gms.games.internal.a.a_2;
import com.google.android.gms.games.internal.a.ab;
import com.google.android.gms.games.internal.a.i;
import com.google.android.gms.games.internal.a.j;
import com.google.android.gms.games.internal.a.v;

public final class Games {
	public static final com.google.android.gms.games.achievement.b Achievements = new a_2();
	public static final com.google.android.gms.games.c.m Leaderboards = new j();
	public static final com.google.android.gms.games.multiplayer.turnbased.i TurnBasedMultiplayer = new ab();
	public static final t Players = new v();
	public static final com.google.android.gms.games.multiplayer.d Invitations = new i();
}
