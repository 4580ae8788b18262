package com.mopub.mobileads;

import android.content.Context;

import java.util.logging.Logger;

/** Stand-in for the MoPub SDK's conversion tracker, which cannot be had here: the app open is only logged. */
public class MoPubConversionTracker {
    private final Context context;

    public MoPubConversionTracker(Context context) { this.context = context; }

    public void reportAppOpen() {
        Logger.getLogger("com.mopub").info("App open of " + context.getPackageName());
    }
}
