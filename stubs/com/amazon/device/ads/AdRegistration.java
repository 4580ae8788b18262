package com.amazon.device.ads;

/**
 * Stand-in for the Amazon ads SDK's registration, which cannot be had here. Its ad server fills
 * every request of a registered app (one with an app key) and no other.
 */
public class AdRegistration {
    private static String appKey;

    public static void setAppKey(String key) { appKey = key; }
    public static void enableTesting(boolean enable) { }
    public static void enableLogging(boolean enable) { }
    public static String getVersion() { return "stand-in"; }

    /** The ad server's answer for the registered app: null for an ad, else the error. */
    static AdError request() {
        return (appKey == null || appKey.length() == 0) ? new AdError("NO_FILL", "No app key registered") : null;
    }
}
