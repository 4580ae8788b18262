/*
 * Device helpers: a best-effort device identifier and a long toast that logs errors instead of
 * throwing them.
 */
package com.zenvira.library;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import java.util.UUID;

@SuppressWarnings("unused")
public class Utils {

    public static String getDeviceId(Context ctx) {

        try {
            // Tries ANDROID_ID first, then Build.SERIAL, skipping null or empty values.
            String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && androidId.length() > 0) {
                return androidId;
            }

            if (Build.SERIAL != null && Build.SERIAL.length() > 0) {
                return Build.SERIAL;
            }

        } catch (Exception e) {
            // Any exception skips the rest of the lookup and falls through to the random value.
            Log.e("Utils", "Error fetching device id: " + e.getMessage());
        }

        // A fresh random UUID, upper-cased, so this fallback gives a different id on each call.
        return UUID.randomUUID().toString().toUpperCase();
    }

    public static void showLongToast(Context context, String text) {

        if (context == null) {
            return;
        }

        try {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } catch(Exception e) {
            Log.e("Utils", "Failed to show toast: " + e.getMessage());
        }
    }
}
