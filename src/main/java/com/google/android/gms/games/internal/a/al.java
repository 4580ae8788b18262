/*
 * Status-only result from ak that meets turnbased.k by reporting the stored status and a null
 * match.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

class al
    implements com.google.android.gms.games.multiplayer.turnbased.k
{

    final Status a;
    final ak b;

    /**
     * owner is stored but never consulted by this class. Only the status feeds its methods.
     */
    al(ak owner, Status status)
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
