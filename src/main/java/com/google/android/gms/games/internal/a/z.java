/*
 * Empty implementation of snapshot.c that declares no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class z
    implements com.google.android.gms.games.snapshot.c
{
}
