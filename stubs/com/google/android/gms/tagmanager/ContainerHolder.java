// Stand-in for Tag Manager's container holder, which cannot be had here: the holder of com.google.android.gms.d.g
// under its public name.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Status;

public class ContainerHolder extends com.google.android.gms.d.g {
	ContainerHolder(Container container, Status status) {
		super(container, status);
	}
}
