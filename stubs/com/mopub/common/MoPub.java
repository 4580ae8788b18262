package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

import java.util.logging.Logger;

/**
 * Stand-in for the MoPub SDK's entry point, which cannot be had here. Start-up completes on the
 * main thread 100 ms after it is asked for; the lifecycle calls have nothing to forward to.
 */
public class MoPub {
    private static PersonalInfoManager personalInfoManager; // set once started

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        Logger.getLogger("com.mopub").info("Initializing SDK for ad unit " + configuration.adUnitId);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            personalInfoManager = new PersonalInfoManager(context);
            if (listener != null) listener.onInitializationFinished();
        }, 100);
    }

    public static boolean isSdkInitialized() { return personalInfoManager != null; }

    public static PersonalInfoManager getPersonalInformationManager() { return personalInfoManager; }

    public static void onCreate(Activity activity) { }
    public static void onStart(Activity activity) { }
    public static void onRestart(Activity activity) { }
    public static void onResume(Activity activity) { }
    public static void onPause(Activity activity) { }
    public static void onStop(Activity activity) { }
    public static void onDestroy(Activity activity) { }
    public static void onBackPressed(Activity activity) { }
}
