package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

public abstract class r extends com.google.android.gms.games.g
{

    protected r(com.google.android.gms.common.api.n client)
    {
        super(client);
    }

    public com.google.android.gms.games.c.p a(Status status)
    {
        return new s(this, status);
    }

    @Override
    public com.google.android.gms.common.api.y b(Status status)
    {
        return a(status);
    }
}
