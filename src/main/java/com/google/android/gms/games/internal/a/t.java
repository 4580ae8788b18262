/*
 * Empty implementation of multiplayer.e that declares no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class t
    implements com.google.android.gms.games.multiplayer.e
{
}
