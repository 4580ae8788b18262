// Stand-in for Play services' Result, which cannot be had here: what an api call answers, with its status (b).
package com.google.android.gms.common.api;

public interface Result {
	Status b();
}
