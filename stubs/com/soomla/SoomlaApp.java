package com.soomla;

import android.app.Application;

/** Stand-in for the SOOMLA store SDK's Application, which cannot be had here: a plain Application. */
public class SoomlaApp extends Application {
}
