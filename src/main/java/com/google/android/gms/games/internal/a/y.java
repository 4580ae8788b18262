/*
 * Reads the list stored under the key "requests" in a Bundle and returns a new ArrayList holding
 * its elements as GameRequest.
 */
package com.google.android.gms.games.internal.a;

import android.os.Bundle;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;

public final class y
    implements com.google.android.gms.games.request.b
{

    @Override
    public ArrayList a(Bundle bundle)
    {
        // A null bundle or a missing key yields an empty list, never null.
        if(bundle == null || !bundle.containsKey("requests"))
            return new ArrayList();
        ArrayList stored = (ArrayList)bundle.get("requests");
        ArrayList requests = new ArrayList();
        int i = 0;
        int size = stored.size();
        while(i < size) 
        {
            // Each element is cast, so a stored element that is not a GameRequest throws
            // ClassCastException partway through the copy.
            requests.add((GameRequest)stored.get(i));
            i++;
        }
        return requests;
    }
}
