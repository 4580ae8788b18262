package com.mopub.mobileads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MoPub SDK's ad controller, which cannot be had here. Its ad server mediates
 * every ad unit through the project's Amazon custom events, with server extra "key" from System
 * property "ads.amazonKey" (none: the custom event finds no fill).
 */
public class AdViewController {
    private final String customEventClassName;
    final Map<String, String> serverExtras = new HashMap<>();

    AdViewController(boolean interstitial) {
        customEventClassName = (interstitial ? TMAmazonInterstitialAdapter.class : TMAmazonBannerCustomEvent.class).getName();
        serverExtras.put("key", System.getProperty("ads.amazonKey"));
    }

    public String getCustomEventClassName() { return customEventClassName; }

    Object newCustomEvent() {
        try {
            return Class.forName(customEventClassName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
