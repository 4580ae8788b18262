// Stand-in for Play services' pending result (internal name), which cannot be had here: an api call that
// runs against the client's connection (a) and hands its result to the ResultCallback on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public abstract class v {
	private Result result;
	private ResultCallback callback;

	protected abstract void a(h connection) throws RemoteException;

	/** The result of this call when it fails with the status. */
	public abstract y b(Status status);

	public void a(ResultCallback callback) {
		this.callback = callback;
		deliver();
	}

	/** Set by the connection that ran the call. */
	public void setResult(Result result) {
		this.result = result;
		deliver();
	}

	private void deliver() {
		final Result r = result;
		final ResultCallback c = callback;
		if(r == null || c == null) return;
		callback = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				c.onResult(r);
			}
		});
	}
}
