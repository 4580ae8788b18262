// Stand-in for Google+'s PlusShare, which cannot be had here: a share recipient (a) by id; the share screen
// gets the id only.
package com.google.android.gms.plus;

import com.google.android.gms.plus.a.a.a_2;

public final class PlusShare {
	public static a_2 a(String id, String displayName) {
		return new a_2(id, null);
	}
}
