/*
 * Base for ac and ad. It maps a Status to an al, whose match is null, and b forwards to a so the
 * generic y is that same object.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class ak extends com.google.android.gms.games.g
{

    ak(com.google.android.gms.common.api.n client)
    {
        super(client);
    }

    public com.google.android.gms.games.multiplayer.turnbased.k a(Status status)
    {
        return new al(this, status);
    }

    @Override
    public com.google.android.gms.common.api.y b(Status status)
    {
        return a(status);
    }
}
