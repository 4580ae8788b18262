/*
 * Operation built by ab that carries an int and an int array to the games client's a(this, value,
 * values). am supplies its an result.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;

class ah extends am
{

    final int a;
    final int b[];
    final ab c;

    @Override
    protected void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        a((c_2)client);
    }

    protected void a(c_2 gamesClient)
        throws RemoteException
    {
        // value is 0 when this is reached through ab's overload that takes only an int array.
        gamesClient.a(this, a, b);
    }

    ah(ab owner, com.google.android.gms.common.api.n client, int value, int values[])
    {
        super(client);
        c = owner;
        a = value;
        b = values;
    }
}
