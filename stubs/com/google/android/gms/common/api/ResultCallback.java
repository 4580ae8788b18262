// Stand-in for Play services' ResultCallback, which cannot be had here: told the result of a call.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
	void onResult(R result);
}
