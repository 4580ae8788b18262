// Stand-in for Play services' api client (internal name), which cannot be had here: runs calls against its
// connection, or fails them with SIGN_IN_REQUIRED (4) while not connected.
package com.google.android.gms.common.api;

import android.os.RemoteException;

public abstract class n {
	/** The connection, null while not connected. */
	public abstract h a();

	public v a(v call) {
		return b(call);
	}

	public v b(v call) {
		h connection = a();
		try {
			if(connection == null) call.setResult(call.b(new Status(4)));
			else call.a(connection);
		} catch(RemoteException e) {
			call.setResult(call.b(new Status(8)));
		}
		return call;
	}

	/** A listener for the connection, which calls it on the main looper. */
	public <L> L a(L listener) {
		return listener;
	}
}
