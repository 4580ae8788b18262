/*
 * Status-only c.o result built by p. Its a() does nothing, and c() wraps a new DataHolder.b(14) in
 * a c.f on each call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

class q
    implements com.google.android.gms.games.c.o
{

    final Status a;
    final p b;

    q(p owner, Status status)
    {
        b = owner;
        a = status;
    }

    /**
     * Empty because no holder is kept between calls; c() creates a new one each time.
     */
    @Override
    public void a()
    {
    }

    @Override
    public Status b()
    {
        return a;
    }

    // A failed result carries an empty data holder.
    @Override
    public com.google.android.gms.games.c.f c()
    {
        // A new holder per call means each caller gets its own object.
        return new com.google.android.gms.games.c.f(DataHolder.b(14));
    }
}
