/*
 * Operation built by ab that passes a match id to the games client's b(this, id). ak supplies its
 * status-only al result.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;

class ad extends ak
{

    final String a;
    final ab b;

    @Override
    protected void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        // Narrows the client to c_2 before dispatch, so a client of another type fails with
        // ClassCastException.
        a((c_2)client);
    }

    protected void a(c_2 gamesClient)
        throws RemoteException
    {
        gamesClient.b(this, a);
    }

    ad(ab owner, com.google.android.gms.common.api.n client, String id)
    {
        super(client);
        b = owner;
        a = id;
    }
}
