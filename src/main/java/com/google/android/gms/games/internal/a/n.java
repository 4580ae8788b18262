/*
 * Base for k. It maps a Status to an o, and b forwards to a for the generic result type.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class n extends com.google.android.gms.games.g
{

    public com.google.android.gms.games.c.n a(Status status)
    {
        return new o(this, status);
    }

    @Override
    public com.google.android.gms.common.api.y b(Status status)
    {
        return a(status);
    }

    // Created without an API client.
    protected n()
    {
        super(null);
    }
}
