// Stand-in for Tag Manager's container, which cannot be had here: serves the loaded values; b(key) is "" for a
// key it does not have.
package com.google.android.gms.tagmanager;

import java.util.Properties;

public class Container {
	private final Properties values;

	Container(Properties values) {
		this.values = values;
	}

	public String b(String key) {
		return values.getProperty(key, "");
	}
}
