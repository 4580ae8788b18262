/*
 * Implements c.m. The Intent getters delegate to c_2.a(client) and default missing ints to -1. Two
 * calls wrap their arguments in l or m operations, handed to client.a and client.b respectively.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.c_2;

public final class j
    implements com.google.android.gms.games.c.m
{

    @Override
    public Intent a(com.google.android.gms.common.api.n client)
    {
        return c_2.a(client).d();
    }

    @Override
    public Intent a(com.google.android.gms.common.api.n client, String id)
    {
        // Chains through the three-argument overload, so a(client, id) ends as c_2.a(client).a(id,
        // -1, -1).
        return a(client, id, -1);
    }

    public Intent a(com.google.android.gms.common.api.n client, String id, int first)
    {
        return a(client, id, first, -1);
    }

    public Intent a(com.google.android.gms.common.api.n client, String id, int first, int second)
    {
        return c_2.a(client).a(id, first, second);
    }

    @Override
    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, String id, int first, int second, int third, boolean flag)
    {
        // Goes through client.a, unlike m, which goes through client.b.
        return client.a(new l(this, client, id, first, second, third, flag));
    }

    @Override
    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, String id, long value)
    {
        // Forwards with a null extra string into m.
        return a(client, id, value, null);
    }

    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, String id, long value, String extra)
    {
        return client.b(new m(this, client, id, value, extra));
    }
}
