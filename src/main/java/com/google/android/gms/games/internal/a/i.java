/*
 * Implements multiplayer.d. It registers a multiplayer.f listener, after passing it through
 * client.a, with the games client from c_2.a(client, false); when that lookup gives null, nothing
 * happens.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

public final class i
    implements com.google.android.gms.games.multiplayer.d
{

    @Override
    public void a(com.google.android.gms.common.api.n client, com.google.android.gms.games.multiplayer.f listener)
    {
        c_2 gamesClient = com.google.android.gms.games.c_2.a(client, false);
        if(gamesClient != null)
            gamesClient.a(client.a(listener));
    }
}
