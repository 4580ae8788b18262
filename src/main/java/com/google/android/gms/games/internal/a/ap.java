/*
 * Status-only turnbased.m result built by ao.a. It returns the stored status and null for the
 * match.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

class ap
    implements com.google.android.gms.games.multiplayer.turnbased.m
{

    final Status a;
    final ao b;

    /**
     * owner is stored but never consulted by this class. Only the status feeds its methods.
     */
    ap(ao owner, Status status)
    {
        b = owner;
        a = status;
    }

    @Override
    public Status b()
    {
        return a;
    }

    // A failed result carries no match.
    @Override
    public TurnBasedMatch c()
    {
        return null;
    }
}
