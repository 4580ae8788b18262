package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): who sees what the app posts. */
public enum SessionDefaultAudience { FRIENDS }
