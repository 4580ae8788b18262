package com.google.android.gms.common;

/** Stand-in for Google Play services' availability class, which cannot be had here: no Play services library is built in, so its version code is 0. */
public class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 0;
}
