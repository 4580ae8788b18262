// Stand-in for Google Analytics' screen view builder, which cannot be had here: a() builds the screen view hit.
package com.google.android.gms.analytics;

import java.util.Map;

public class n extends HitBuilders.Hit<n> {
	public n() { super("screenview"); }

	public Map<String, String> a() {
		return build();
	}
}
