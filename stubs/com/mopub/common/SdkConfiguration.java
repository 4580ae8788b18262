package com.mopub.common;

/** Stand-in for the MoPub SDK's start-up configuration, which cannot be had here: the ad unit it starts with. */
public class SdkConfiguration {
    final String adUnitId;

    private SdkConfiguration(String adUnitId) { this.adUnitId = adUnitId; }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }

        public SdkConfiguration build() { return new SdkConfiguration(adUnitId); }
    }
}
