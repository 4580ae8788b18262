/*
 * Operation built by ab that forwards a turnbased.d config to the games client's a(this, config).
 * It inherits its status-only result from ak.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;

class ac extends ak
{

    final com.google.android.gms.games.multiplayer.turnbased.d a;
    final ab b;

    @Override
    protected void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        // The generic client is cast to c_2, so a client of any other type throws
        // ClassCastException here.
        a((c_2)client);
    }

    protected void a(c_2 gamesClient)
        throws RemoteException
    {
        gamesClient.a(this, a);
    }

    ac(ab owner, com.google.android.gms.common.api.n client, com.google.android.gms.games.multiplayer.turnbased.d config)
    {
        super(client);
        b = owner;
        a = config;
    }
}
