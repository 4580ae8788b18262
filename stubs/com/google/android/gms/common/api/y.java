// Stand-in for Play services' operation result (internal name), which cannot be had here: the result an
// operation builds, also when it fails.
package com.google.android.gms.common.api;

public interface y extends Result {
}
