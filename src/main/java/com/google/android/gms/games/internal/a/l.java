/*
 * Operation built by j that carries an id, three ints and a flag to the games client's
 * six-argument a(...). p supplies its q result.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;

class l extends p
{

    final String a;
    final boolean e;
    final int c;
    final int b;
    final int d;
    final j f;

    @Override
    protected void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        a((c_2)client);
    }

    protected void a(c_2 gamesClient)
        throws RemoteException
    {
        // The fields go out in the order b, c, d, e, which matches the constructor's first,
        // second, third and flag rather than the order they are declared in.
        gamesClient.a(this, a, b, c, d, e);
    }

    l(j owner, com.google.android.gms.common.api.n client, String id, int first, int second, int third, boolean flag)
    {
        super(client);
        f = owner;
        a = id;
        b = first;
        c = second;
        d = third;
        e = flag;
    }
}
