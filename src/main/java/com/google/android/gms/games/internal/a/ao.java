/*
 * Base for ae and af. It maps a Status to an ap, a turnbased.m with no match, and b forwards to a.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class ao extends com.google.android.gms.games.g
{

    ao(com.google.android.gms.common.api.n client)
    {
        super(client);
    }

    public com.google.android.gms.games.multiplayer.turnbased.m a(Status status)
    {
        return new ap(this, status);
    }

    @Override
    public com.google.android.gms.common.api.y b(Status status)
    {
        return a(status);
    }
}
