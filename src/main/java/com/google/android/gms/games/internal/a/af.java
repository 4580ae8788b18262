/*
 * Operation that sends id, data and a results array to the games client's four-argument a(...).
 * ab's b(client, id) reaches it with both data and results null.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.multiplayer.ParticipantResult;

class af extends ao
{

    final String a;
    final byte b[];
    final ParticipantResult c[];
    final ab d;

    @Override
    protected void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        a((c_2)client);
    }

    protected void a(c_2 gamesClient)
        throws RemoteException
    {
        // Shares ao with ae, so both operations produce the same ap result type.
        gamesClient.a(this, a, b, c);
    }

    af(ab owner, com.google.android.gms.common.api.n client, String id, byte data[], ParticipantResult results[])
    {
        super(client);
        d = owner;
        a = id;
        b = data;
        c = results;
    }
}
