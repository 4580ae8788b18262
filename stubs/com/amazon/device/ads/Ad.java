package com.amazon.device.ads;

/** Stand-in for the Amazon ads SDK's ad, which cannot be had here: what its listener is told about. */
public interface Ad {
}
