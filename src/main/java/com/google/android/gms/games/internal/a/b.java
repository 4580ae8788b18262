/*
 * Operation built by a_2 that passes an id to the games client's a(this, id). Its parent c keeps
 * resultId so that the d result can report it.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;

class b extends c
{

    /**
     * This field hides c's field of the same name. d reads c's copy, which holds resultId rather
     * than this id.
     */
    final String a;
    final a_2 b;

    @Override
    public void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        a((c_2)client);
    }

    public void a(c_2 gamesClient)
        throws RemoteException
    {
        gamesClient.a(this, a);
    }

    b(a_2 owner, String resultId, com.google.android.gms.common.api.n client, String id)
    {
        super(resultId, client);
        b = owner;
        a = id;
    }
}
