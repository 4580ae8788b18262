package com.mopub.common;

/** Stand-in for the MoPub SDK's reward, which cannot be had here: no video plays here to earn one. */
public class MoPubReward {
}
