/*
 * Turns on messaging auto-init and analytics collection, then subscribes the device to the topics
 * "all" and "android", and also to "dev" when debugMode is set. Exceptions in either method are
 * logged rather than thrown.
 */
package com.zenvira.library.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvira.library.Log;

public class FirebaseUtils {

    public static void init(Context context, boolean debugMode) {
        try {
            Log.d("FirebaseUtils", "Initializing firebase with debug: " + debugMode);
            // Auto-init and analytics are enabled regardless of debugMode.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);

            // Automatically subscribe to global topics for push notifications
            subscribeTopic(context, "all");
            subscribeTopic(context, "android");
            if ( debugMode ) {
                subscribeTopic(context, "dev");
            }

        } catch ( Exception e ) {
            // An exception thrown during setup skips every topic subscription that has not run
            // yet.
            Log.e("FirebaseUtils", "Failed to initialize Firebase: " + e.getMessage());
        }
    }

    public static void subscribeTopic(Context context, String topic) {
        try {
            // Invalid input returns quietly; the context is only checked here and is not passed
            // on.
            if ( context == null || topic == null || topic.length() == 0 ) {
                return;
            }

            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            // The Task returned by subscribeToTopic is not observed, so the log below means only
            // that the request was issued, not that it succeeded.
            messaging.subscribeToTopic(topic);
            Log.d("FirebaseUtils", "Firebase subscribed to topic: " + topic);

        } catch ( Exception e ) {
            Log.e("FirebaseUtils", "Firebase failed to subscribe to topic: " + topic);
        }
    }
}
