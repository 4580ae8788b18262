package com.mopub.common;

/** Stand-in for the MoPub SDK's reward, which cannot be had here: what a played video earns. */
public class MoPubReward {
}
