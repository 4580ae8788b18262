/*
 * Implements achievement.b. One method returns the Intent that c_2.a(client).e() builds. The other
 * wraps an id in a b operation and hands it to client.b.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.c_2;

public final class a_2 implements com.google.android.gms.games.achievement.b
{
    @Override
    public Intent a(com.google.android.gms.common.api.n client)
    {
        return c_2.a(client).e();
    }

    @Override
    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, String id)
    {
        // id is passed twice: first as the id that c keeps for the d result, then as the argument
        // b sends to the games client.
        return client.b(new b(this, id, client, id));
    }
}
