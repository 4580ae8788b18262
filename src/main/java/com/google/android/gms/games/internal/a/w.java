/*
 * Empty implementation of d.a_2 that declares no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class w
    implements com.google.android.gms.games.d.a_2
{
}
