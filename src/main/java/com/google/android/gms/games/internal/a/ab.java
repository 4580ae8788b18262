/*
 * Implements turnbased.i. The Intent getters delegate to c_2.a(client). Each match call wraps its
 * arguments in one of ac, ad, ae, af, ag or ah and hands it to the client: ah goes through
 * client.a and the rest through client.b. Several overloads only fill in defaults and forward, so
 * the real work sits in the few methods that build operations.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.multiplayer.ParticipantResult;

import java.util.List;

public final class ab
    implements com.google.android.gms.games.multiplayer.turnbased.i
{

    @Override
    public Intent a(com.google.android.gms.common.api.n client)
    {
        return c_2.a(client).f();
    }

    @Override
    public Intent a(com.google.android.gms.common.api.n client, int first, int second, boolean flag)
    {
        return c_2.a(client).a(first, second, flag);
    }

    /**
     * This overload is not marked as an override. The int[]-only overload reaches it with value 0.
     */
    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, int value, int values[])
    {
        return client.a(new ah(this, client, value, values));
    }

    @Override
    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, com.google.android.gms.games.multiplayer.turnbased.d config)
    {
        return client.b(new ac(this, client, config));
    }

    @Override
    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, String id)
    {
        return client.b(new ad(this, client, id));
    }

    @Override
    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, String id, byte data[], String extra)
    {
        // The cast to ParticipantResult[] binds the call to the varargs overload with a null array
        // rather than a one-element array holding null.
        return a(client, id, data, extra, (ParticipantResult[])null);
    }

    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, String id, byte data[], String extra, ParticipantResult... results)
    {
        return client.b(new ae(this, client, id, data, extra, results));
    }

    @Override
    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, String id, byte data[], List list)
    {
        ParticipantResult results[];
        // A null list stays a null array. Otherwise the list is copied into an array of its own
        // size, so three results give a length-3 array.
        if(list == null)
            results = null;
        else
            results = (ParticipantResult[])list.toArray(new ParticipantResult[list.size()]);
        return a(client, id, data, results);
    }

    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, String id, byte data[], ParticipantResult... results)
    {
        return client.b(new af(this, client, id, data, results));
    }

    @Override
    public com.google.android.gms.common.api.v a(com.google.android.gms.common.api.n client, int values[])
    {
        return a(client, 0, values);
    }

    @Override
    public void a(com.google.android.gms.common.api.n client, com.google.android.gms.games.multiplayer.turnbased.b listener)
    {
        // The games client returned here is null-checked. When it is null, the listener is dropped
        // without any error.
        com.google.android.gms.games.internal.c_2 gamesClient = c_2.a(client, false);
        if(gamesClient != null)
            gamesClient.b(client.a(listener));
    }

    @Override
    public com.google.android.gms.common.api.v b(com.google.android.gms.common.api.n client, String id)
    {
        // Sends null data and a null results array down the af path.
        return a(client, id, null, (ParticipantResult[])null);
    }

    @Override
    public com.google.android.gms.common.api.v c(com.google.android.gms.common.api.n client, String id)
    {
        // As in a_2, id goes both into ai's kept id and into ag's operation argument.
        return client.b(new ag(this, id, client, id));
    }
}
