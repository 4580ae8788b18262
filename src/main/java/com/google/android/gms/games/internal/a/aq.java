/*
 * Empty implementation of video.b that declares no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class aq
    implements com.google.android.gms.games.video.b
{
}
