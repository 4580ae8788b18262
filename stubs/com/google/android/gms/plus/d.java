// Stand-in for Google+'s load people result (internal name), which cannot be had here: the people (c), null
// when the load failed.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.y;
import com.google.android.gms.plus.a.a.k;

public final class d implements y {
	private final Status status;
	private final k people;

	d(Status status, k people) {
		this.status = status;
		this.people = people;
	}

	public Status b() {
		return status;
	}

	public k c() {
		return people;
	}
}
