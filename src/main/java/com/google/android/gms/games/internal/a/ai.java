/*
 * Base for ag. It stores an id and turns a Status into an aj through a(Status); b(Status) forwards
 * to a so that the generic result is the turnbased.j one.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class ai extends com.google.android.gms.games.g
{

    private final String a;

    public ai(String id, com.google.android.gms.common.api.n client)
    {
        super(client);
        a = id;
    }

    public com.google.android.gms.games.multiplayer.turnbased.j a(Status status)
    {
        return new aj(this, status);
    }

    @Override
    public com.google.android.gms.common.api.y b(Status status)
    {
        return a(status);
    }
}
