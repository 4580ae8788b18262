/*
 * Result returned by ai.a that holds only the given status. Its owner reference b is not read
 * anywhere in this class.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class aj
    implements com.google.android.gms.games.multiplayer.turnbased.j
{

    final Status a;
    final ai b;

    aj(ai owner, Status status)
    {
        b = owner;
        a = status;
    }

    @Override
    public Status b()
    {
        return a;
    }
}
