package com.amazon.device.ads;

/** Stand-in for the Amazon ads SDK's loaded-ad properties, which cannot be had here: it carries none. */
public class AdProperties {
}
