package com.facebook;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): the states of a Session. */
public enum SessionState { OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED }
