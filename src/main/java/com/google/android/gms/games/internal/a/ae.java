/*
 * Operation built by ab's five-argument overload. It sends id, data, extra and results to the
 * games client's a(...), and ao builds its status-only ap result.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.multiplayer.ParticipantResult;

class ae extends ao
{

    final String a;
    final byte b[];
    final String c;
    final ParticipantResult d[];
    final ab e;

    @Override
    protected void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        a((c_2)client);
    }

    protected void a(c_2 gamesClient)
        throws RemoteException
    {
        // results is a null array when this is reached through ab's four-argument overload that
        // takes extra.
        gamesClient.a(this, a, b, c, d);
    }

    ae(ab owner, com.google.android.gms.common.api.n client, String id, byte data[], String extra, ParticipantResult results[])
    {
        super(client);
        e = owner;
        a = id;
        b = data;
        c = extra;
        d = results;
    }
}
