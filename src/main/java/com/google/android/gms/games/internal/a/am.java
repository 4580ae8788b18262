/*
 * Base for ah. It maps a Status to an an whose buffer is empty, and b forwards to a for the
 * generic result type.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class am extends com.google.android.gms.games.g
{

    am(com.google.android.gms.common.api.n client)
    {
        super(client);
    }

    public com.google.android.gms.games.multiplayer.turnbased.l a(Status status)
    {
        return new an(this, status);
    }

    @Override
    public com.google.android.gms.common.api.y b(Status status)
    {
        return a(status);
    }
}
