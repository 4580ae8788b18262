/*
 * Status-only turnbased.l result built by am. Its a() does nothing, and c() returns a fresh a_2
 * over an empty Bundle on every call.
 */
package com.google.android.gms.games.internal.a;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

class an
    implements com.google.android.gms.games.multiplayer.turnbased.l
{

    final Status a;
    final am b;

    an(am owner, Status status)
    {
        b = owner;
        a = status;
    }

    /**
     * Empty because no buffer is kept between calls; c() builds a new one each time.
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

    // A failed result carries an empty buffer.
    @Override
    public com.google.android.gms.games.multiplayer.turnbased.a_2 c()
    {
        // A new Bundle is built per call, so two callers never share one instance.
        return new com.google.android.gms.games.multiplayer.turnbased.a_2(new Bundle());
    }
}
