package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

/** Stand-in for the MoPub SDK's interstitial custom event base, which cannot be had here: the mediation contract MoPubInterstitial drives. */
public abstract class CustomEventInterstitial {
    public interface CustomEventInterstitialListener {
        void onInterstitialLoaded();
        void onInterstitialFailed(MoPubErrorCode errorCode);
        void onInterstitialShown();
        void onInterstitialClicked();
        void onInterstitialDismissed();
    }

    protected abstract void loadInterstitial(Context context, CustomEventInterstitialListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void showInterstitial();

    protected abstract void onInvalidate();
}
