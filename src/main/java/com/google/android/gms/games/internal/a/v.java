/*
 * Implements games.t. It returns c_2.a(client).b() as the string and c_2.a(client).c() as the
 * Player, doing no work of its own.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.c_2;

public final class v
    implements com.google.android.gms.games.t
{

    @Override
    public String a(com.google.android.gms.common.api.n client)
    {
        return c_2.a(client).b();
    }

    @Override
    public Player b(com.google.android.gms.common.api.n client)
    {
        return c_2.a(client).c();
    }
}
