/*
 * Operation built by ab.c that sends a match id to the games client's c(this, id). ai keeps
 * resultId and supplies aj as the status-only result.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;

class ag extends ai
{

    final String a;
    final ab b;

    @Override
    protected void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        a((c_2)client);
    }

    protected void a(c_2 gamesClient)
        throws RemoteException
    {
        gamesClient.c(this, a);
    }

    ag(ab owner, String resultId, com.google.android.gms.common.api.n client, String id)
    {
        // resultId goes into ai's private field, so only ai itself can read it.
        super(resultId, client);
        b = owner;
        a = id;
    }
}
