// Stand-in for Tag Manager's container holder (internal name), which cannot be had here: the load's status (b)
// and the container (c).
package com.google.android.gms.d;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tagmanager.Container;

public class g implements Result {
	private final Container container;
	private final Status status;

	protected g(Container container, Status status) {
		this.container = container;
		this.status = status;
	}

	public Status b() {
		return status;
	}

	public Container c() {
		return container;
	}
}
