/*
 * Status-only c.p result built by r.a. Only the status is exposed, and a() does nothing.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class s
    implements com.google.android.gms.games.c.p
{

    final Status a;
    final r b;

    s(r owner, Status status)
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
