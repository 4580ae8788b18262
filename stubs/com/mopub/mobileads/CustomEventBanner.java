package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** Stand-in for the MoPub SDK's banner custom event base, which cannot be had here: the mediation contract MoPubView drives. */
public abstract class CustomEventBanner {
    public interface CustomEventBannerListener {
        void onBannerLoaded(View bannerView);
        void onBannerFailed(MoPubErrorCode errorCode);
        void onBannerExpanded();
        void onBannerCollapsed();
    }

    protected abstract void loadBanner(Context context, CustomEventBannerListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void onInvalidate();
}
