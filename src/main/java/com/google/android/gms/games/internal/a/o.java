/*
 * Status-only c.n result built by n.a. Its a() has no effect, and b() returns the status it was
 * given at construction.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class o
    implements com.google.android.gms.games.c.n
{

    final Status a;
    final n b;

    o(n owner, Status status)
    {
        b = owner;
        a = status;
    }

    @Override
    public void a()
    {
    }

    @Override
    public Status b()
    {
        return a;
    }
}
