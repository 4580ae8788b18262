/*
 * Connects an Amazon interstitial to MoPub's custom-event interstitial flow. loadInterstitial
 * saves the MoPub listener, refuses overlapping requests and missing keys, and registers the key
 * and test flags. It then creates an InterstitialAd with this object as its listener and starts a
 * load. Amazon's callbacks forward to the saved listener, showInterstitial displays the loaded ad,
 * and onInvalidate only drops the ad reference.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;

import java.util.Map;

public class TMAmazonInterstitialAdapter extends CustomEventInterstitial implements AdListener {

    public static final String TAG = "TMAmazonInterstitialAdapter";
    private CustomEventInterstitial.CustomEventInterstitialListener mListener;
    private InterstitialAd mInterstitial;

    public static String APP_KEY = "";
    public static boolean TESTING = false;

    @Override
    protected void loadInterstitial(Context context, CustomEventInterstitial.CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {

        // Stored first, so even the refusal just below reports to this request's listener.
        mListener = customEventInterstitialListener;

        // A previous ad that is still loading or on screen makes the new request fail with no fill
        // instead of replacing it.
        if (mInterstitial != null && (mInterstitial.isShowing() || mInterstitial.isLoading())) {
            Log.d(TAG, "Amazon interstitial is already loading or is showing...failing");
            mListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
            return;
        }

        String key = serverExtras.get("key");
        if (key == null || key.length() == 0) {
            Log.e(TAG, "No Amazon App Key was specified!");
            mListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
            return;
        } else {
            Log.d(TAG, "Loading Amazon App Key " + key);
        }

        APP_KEY = key;
        AdRegistration.setAppKey(APP_KEY);

        // Both flags are set to TESTING on every load, so clearing TESTING turns them off again.
        AdRegistration.enableLogging(TESTING);
        AdRegistration.enableTesting(TESTING);

        // The context is cast directly; a non-Activity context throws ClassCastException here.
        mInterstitial = new InterstitialAd((Activity)context);
        mInterstitial.setListener(this);

        // A false return is reported at once as no fill; otherwise the outcome arrives through
        // onAdLoaded or onAdFailedToLoad.
        if (!mInterstitial.loadAd()) {
            mListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    protected void onInvalidate() {

        mInterstitial = null;
    }

    @Override
    protected void showInterstitial() {

        if (mInterstitial != null) {
            // onInterstitialShown fires only when showAd returns true; a false return reports
            // nothing. mListener is set whenever mInterstitial is, since both are assigned in
            // loadInterstitial.
            if (mInterstitial.showAd()) {
                Log.d(TAG, "Amazon interstitial shown.");
                mListener.onInterstitialShown();
            }
        }
    }

    @Override
    public void onAdCollapsed(Ad ad) {
        Log.d(TAG, "Amazon interstitial collapsed.");
    }

    @Override
    public void onAdDismissed(Ad ad) {

        Log.d(TAG, "Amazon interstitial dismissed.");
        if (mListener != null) {
            mListener.onInterstitialDismissed();
        }
    }

    @Override
    public void onAdExpanded(Ad ad) {

        Log.d(TAG, "Amazon interstitial expanded.");
        if (mListener != null) {
            // Amazon's expand event is reported to MoPub as a click.
            mListener.onInterstitialClicked();
        }
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError error) {

        Log.e(TAG, "Failed to load Amazon interstitial: (" + error.getCode() + ") " + error.getMessage());
        if (mListener != null) {
            mListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {

        Log.d(TAG, "Amazon interstitial Loaded successfully.");
        if (mListener != null) {
            mListener.onInterstitialLoaded();
        }
    }
}
