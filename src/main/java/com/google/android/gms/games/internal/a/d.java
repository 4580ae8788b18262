/*
 * achievement.c result built by c.a. It returns the given status and the id stored in its owner c.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class d
    implements com.google.android.gms.games.achievement.c
{

    final Status a;
    final c b;

    /**
     * owner is kept so a() can read c's id at call time instead of copying it.
     */
    d(c owner, Status status)
    {
        b = owner;
        a = status;
    }

    // The id the failed operation was created with.
    @Override
    public String a()
    {
        return b.a;
    }

    @Override
    public Status b()
    {
        return a;
    }
}
