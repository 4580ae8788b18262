package com.mopub.mobileads;

/** Stand-in for the MoPub SDK's error codes, which cannot be had here: the ones raised here. */
public enum MoPubErrorCode {
    NETWORK_NO_FILL, INTERNAL_ERROR
}
