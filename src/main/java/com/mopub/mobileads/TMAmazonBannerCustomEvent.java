/*
 * Connects an Amazon banner to MoPub's custom-event banner flow. loadBanner reads the app key from
 * the server extras and registers it with AdRegistration. It then builds an AdLayout sized from
 * the static adSize and starts a load, with this object as Amazon's listener. Amazon's callbacks
 * report load, failure, expand and collapse to the MoPub listener saved by the latest loadBanner.
 * isExpanded, set and cleared by those callbacks, blocks new loads while an ad is expanded.
 * onInvalidate destroys the current view. appKey, testing and adSize are static, so every instance
 * shares them.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;

import java.util.Map;

public class TMAmazonBannerCustomEvent extends CustomEventBanner implements AdListener {

    public static final String TAG = "TMAmazonBannerCustomEvent";
    private CustomEventBanner.CustomEventBannerListener mAdListener;
    private AdLayout mAmazonAdView = null;
    private boolean isExpanded = false;

    /**
     * Static, so a value set here applies to every banner instance; adSize sets both the Amazon
     * request size and the view's pixel size.
     */
    public static String appKey = "";
    public static boolean testing = false;
    public static AdSize adSize = AdSize.SIZE_320x50;

    // The Amazon size of a width x height dp banner; a size Amazon lacks keeps the default.
    public static AdSize convertToAmazonAdSize(int width, int height) {
        // Only these three sizes are matched exactly: 300x250 returns SIZE_300x250, while 468x60
        // matches none and falls through.
        for (AdSize size : new AdSize[] { AdSize.SIZE_320x50, AdSize.SIZE_300x250, AdSize.SIZE_728x90 }) {
            if (size.getWidth() == width && size.getHeight() == height) return size;
        }
        return AdSize.SIZE_320x50;
    }

    @Override
    public void loadBanner(Context context, CustomEventBanner.CustomEventBannerListener adListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {

        // While an ad is expanded, reloading would tear down the visible view, so the request
        // fails instead, to the listener of this request.
        if (isExpanded) {
            Log.d(TAG, "Ad is expanded and will not load");
            adListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
            return;
        }

        if (mAmazonAdView != null) {
            // Destroy the ad before creating a new one
            mAmazonAdView.destroy();
            mAmazonAdView = null;
        }

        // Saved before the key check, so the failure callbacks below reach this request's
        // listener.
        mAdListener = adListener;

        String key = serverExtras.get("key");
        Log.d(TAG, "Amazon key=" + key);

        // A missing or empty key fails with NETWORK_NO_FILL before anything is registered with
        // Amazon.
        if (key == null || key.length() == 0) {
            Log.e(TAG, "No Amazon App Key was specified!");
            mAdListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
            return;
        } else {
            Log.d(TAG, "Loading Amazon App Key " + key);
        }

        // The static appKey is overwritten on each load, so the last key seen applies to every
        // instance.
        appKey = key;
        AdRegistration.setAppKey(appKey);

        // Testing and logging are only switched on here, not off, so clearing testing later does
        // not disable them in this method.
        if (testing) {
            AdRegistration.enableTesting(true);
            AdRegistration.enableLogging(true);
        }

        // Create our ad view and start the ad load.
        if (!(context instanceof Activity)) {
            // AdLayout needs an Activity; any other Context fails with INTERNAL_ERROR and leaves
            // mAmazonAdView null.
            mAdListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
        } else {
            mAmazonAdView = new AdLayout((Activity)context, adSize);

            // Converts the dp size to pixels: 320x50 at density 2.0 gives 640x100, and at 1.5
            // gives 480x75; the int cast drops any fraction.
            float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    (int)(adSize.getWidth() * density), (int)(adSize.getHeight() * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
            );

            mAmazonAdView.setLayoutParams(layoutParams);

            // The listener is set before loadAd so that every result of this load reaches this
            // object.
            mAmazonAdView.setListener(this);
            mAmazonAdView.loadAd(new AdTargetingOptions());
        }
    }

    @Override
    public void onInvalidate() {

        Log.d(TAG, "Amazon Ad invalidated.");
        if (mAmazonAdView != null) {
            mAmazonAdView.destroy();
            mAmazonAdView = null;
        }
    }

    @Override
    public void onAdCollapsed(Ad ad) {

        Log.d(TAG, "Amazon Ad Collapsed.");
        isExpanded = false;
        // mAdListener stays null until the first loadBanner passes the expanded check, hence the
        // null checks in each callback.
        if (mAdListener != null) {
            mAdListener.onBannerCollapsed();
        }

        // The collapsed view stays on show; the next loadBanner replaces it.
    }

    @Override
    public void onAdExpanded(Ad ad) {

        Log.d(TAG, "Amazon Ad Expanded.");
        isExpanded = true;
        if (mAdListener != null) {
            mAdListener.onBannerExpanded();
        }
    }

    @Override
    public void onAdDismissed(Ad ad) {
        Log.e(TAG, "Amazon Ad dismissed.");
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError error) {

        Log.e(TAG, "Failed to load Amazon ad: (" + error.getCode() + ") " + error.getMessage());
        if (mAdListener != null) {
            mAdListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {

        Log.d(TAG, "Amazon Ad Loaded successfully.");
        if (mAdListener != null) {
            // The loaded Ad is cast to AdLayout and handed to MoPub as the banner view.
            mAdListener.onBannerLoaded((AdLayout) ad);
        }
    }
}
