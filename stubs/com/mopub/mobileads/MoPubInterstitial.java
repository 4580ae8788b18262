package com.mopub.mobileads;

import android.app.Activity;

import java.util.HashMap;

/** Stand-in for the MoPub SDK's interstitial, which cannot be had here: it loads and shows the ad of the ad server's custom event (see AdViewController). */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    /** Holds the controller of the interstitial's current ad. */
    public static class MoPubInterstitialView {
        private AdViewController controller;

        private String getCustomEventClassName() { return controller == null ? null : controller.getCustomEventClassName(); }
    }

    private final Activity activity;
    private final MoPubInterstitialView mInterstitialView = new MoPubInterstitialView();
    private InterstitialAdListener listener;
    private CustomEventInterstitial customEvent;
    private boolean ready;

    /**
     * The ad unit id is ignored in this stub, unlike MoPub, whose interstitial requests its ads
     * for that unit.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) { this.activity = activity; }

    public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }
    public String getKeywords() { return null; } // nothing sets any
    public boolean isReady() { return ready; }

    public void load() {
        destroy();
        AdViewController controller = mInterstitialView.controller = new AdViewController(true);
        customEvent = (CustomEventInterstitial) controller.newCustomEvent();
        customEvent.loadInterstitial(activity, new CustomEventInterstitial.CustomEventInterstitialListener() {
            @Override
            public void onInterstitialLoaded() {
                ready = true;
                if (listener != null) listener.onInterstitialLoaded(MoPubInterstitial.this);
            }

            @Override
            public void onInterstitialFailed(MoPubErrorCode errorCode) {
                if (listener != null) listener.onInterstitialFailed(MoPubInterstitial.this, errorCode);
            }

            @Override
            public void onInterstitialShown() {
                ready = false;
                if (listener != null) listener.onInterstitialShown(MoPubInterstitial.this);
            }

            @Override
            public void onInterstitialClicked() {
                if (listener != null) listener.onInterstitialClicked(MoPubInterstitial.this);
            }

            @Override
            public void onInterstitialDismissed() {
                if (listener != null) listener.onInterstitialDismissed(MoPubInterstitial.this);
            }
        }, new HashMap<String, Object>(), controller.serverExtras);
    }

    /**
     * This stub returns nothing and silently does nothing when no ad is ready, unlike MoPub, whose
     * show() returns a boolean telling whether it showed the ad.
     */
    public void show() {
        if (ready) customEvent.showInterstitial();
    }

    public void destroy() {
        if (customEvent != null) customEvent.onInvalidate();
        customEvent = null;
        ready = false;
    }
}
