/*
 * Application subclass that hands itself to Bootstrap.attach as soon as its base context is
 * attached.
 */
package com.zenvira.soundeffects;

import android.content.Context;

import com.soomla.SoomlaApp;

import n0.Bootstrap;

public class SoundEffectsApp extends SoomlaApp {
    public static final String TAG = "SoundEffectsApp";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the application already holds its base context when passed on.
        Bootstrap.attach(this);
    }
}
