/*
 * Empty implementation of games.n that declares no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class u
    implements com.google.android.gms.games.n
{
}
