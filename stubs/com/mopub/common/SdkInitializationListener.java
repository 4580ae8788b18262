package com.mopub.common;

/** Stand-in for the MoPub SDK's start-up listener, which cannot be had here. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
