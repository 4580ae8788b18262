// Stand-in for Play services' Status, which cannot be had here: a status code, 0 for success.
package com.google.android.gms.common.api;

public final class Status {
	private final int code;

	public Status(int code) {
		this.code = code;
	}

	public boolean e() {
		return code == 0;
	}

	public int f() {
		return code;
	}
}
