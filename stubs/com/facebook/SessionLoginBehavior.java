package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): how sign-in is shown. */
public enum SessionLoginBehavior { SSO_WITH_FALLBACK }
