// Stand-in for Play services' ConnectionResult, which cannot be had here: why a connection failed.
package com.google.android.gms.common;

public final class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
	public static final int SIGN_IN_REQUIRED = 4;
	private final int code;

	public ConnectionResult(int code) {
		this.code = code;
	}

	public int getErrorCode() {
		return code;
	}
}
