/*
 * Base for b. It keeps an id in field a and maps a Status to a d, which reports that id alongside
 * the status.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class c extends com.google.android.gms.games.g
{

    /**
     * Package-private so that d can read it through its owner. The same-named field in b hides it
     * within b.
     */
    final String a;

    public c(String id, com.google.android.gms.common.api.n client)
    {
        super(client);
        a = id;
    }

    public com.google.android.gms.games.achievement.c a(Status status)
    {
        return new d(this, status);
    }

    @Override
    public com.google.android.gms.common.api.y b(Status status)
    {
        return a(status);
    }
}
