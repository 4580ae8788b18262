/*
 * Operation over n that passes its flag a to the games client's a(this, a). a is not final and
 * stays false, because the implicit constructor never sets it.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.c_2;

class k extends n
{

    boolean a;

    @Override
    protected void a(com.google.android.gms.common.api.h client)
        throws RemoteException
    {
        a((c_2)client);
    }

    protected void a(c_2 gamesClient)
        throws RemoteException
    {
        gamesClient.a(this, a);
    }
}
