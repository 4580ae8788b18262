/*
 * Operation built by j that sends an id, a long and an extra string to the games client's a(this,
 * id, value, extra). r supplies its s result.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;

class m extends r
{

    final long b;
    final String a;
    final String c;
    final j d;

    @Override
    protected void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        a((c_2)client);
    }

    protected void a(c_2 gamesClient)
        throws RemoteException
    {
        // extra is null when this is reached through j's three-argument overload.
        gamesClient.a(this, a, b, c);
    }

    m(j owner, com.google.android.gms.common.api.n client, String id, long value, String extra)
    {
        super(client);
        d = owner;
        a = id;
        b = value;
        c = extra;
    }
}
