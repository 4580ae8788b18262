package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): the method of a Graph request. */
public enum HttpMethod { GET, POST }
