/*
 * Base for l. It maps a Status to a q carrying an empty holder, and b forwards to a for the
 * generic result type.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class p extends com.google.android.gms.games.g
{

    p(com.google.android.gms.common.api.n client)
    {
        super(client);
    }

    public com.google.android.gms.games.c.o a(Status status)
    {
        return new q(this, status);
    }

    @Override
    public com.google.android.gms.common.api.y b(Status status)
    {
        return a(status);
    }
}
