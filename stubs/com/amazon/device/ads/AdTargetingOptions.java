package com.amazon.device.ads;

/** Stand-in for the Amazon ads SDK's targeting options, which cannot be had here: it targets nothing. */
public class AdTargetingOptions {
}
