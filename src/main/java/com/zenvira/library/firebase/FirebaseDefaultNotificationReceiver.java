/*
 * Turns incoming push messages into a system notification that opens the app when tapped.
 * onMessageReceived copies the notification's title, body and sound, plus every data pair, into a
 * Bundle. It then passes them to notify, which wraps the intent from getBestActivityIntent in a
 * PendingIntent and posts the notification. getBestActivityIntent prefers the package's launch
 * intent and falls back to getDefaultActivityIntent, which builds a class name from the package
 * name and the app_name string. Messages without a notification payload, or whose body is null or
 * empty, post nothing.
 */
package com.zenvira.library.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvira.library.Log;
import com.zenvira.library.R;

import java.util.Map;

public class FirebaseDefaultNotificationReceiver extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if ( remoteMessage == null ) {
            return;
        }

        Log.d("FirebaseDefaultNotificationReceiver", "Received message from: " + remoteMessage.getFrom());

        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // Data-only messages fall through here and are only logged.
        if ( notification != null ) {
            Bundle extras = new Bundle();
            extras.putString("title", notification.getTitle());
            extras.putString("body", notification.getBody());
            extras.putString("sound", notification.getSound());

            if ( data != null ) {
                // Data pairs are added after title, body and sound, so a data key named "title",
                // "body" or "sound" overwrites that value in the extras.
                for ( String key : data.keySet() ) {
                    extras.putString(key, data.get(key));
                }
            }

            notify(notification.getTitle(), notification.getBody(), extras);
        }
    }

    private void notify(String title, String body, Bundle extras) {
        // A title alone is not enough; without body text nothing is shown.
        if (body == null || body.length() == 0) {
            return;
        }

        Context context = this;
        Intent intent = getBestActivityIntent(context);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity on top of
        // the stack instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }

        // Request code 1 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent,
        // whose extras are replaced by those of the latest message.
        PendingIntent mainIntent = PendingIntent.getActivity(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A null title becomes an empty title instead of being passed to the builder.
        String contentTitle = title == null ? "" : title;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(contentTitle);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(mainIntent);

        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if ( manager != null ) {
            // The fixed id 1 makes each new message replace the previous notification rather than
            // adding another.
            manager.notify(1, builder.build());
        }
    }

    public static Intent getBestActivityIntent(Context context) {
        // The fallback is built first so that a null context still yields an empty, non-null
        // Intent.
        Intent intent = getDefaultActivityIntent(context);

        if (context == null) {
            return intent;
        }

        String packageName = context.getPackageName();
        PackageManager manager = context.getPackageManager();
        if (manager == null) {
            return intent;
        }

        // This is null when the package declares no launcher activity, which is why the fallback
        // is rebuilt.
        intent = manager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = getDefaultActivityIntent(context);
        }

        return intent;
    }

    public static Intent getDefaultActivityIntent(Context context) {
        Intent intent = new Intent();
        if (context == null) {
            return intent;
        }

        String packageName = context.getPackageName();
        // For example, package "com.example.app" with app_name "My App" gives the class name
        // "com.example.app.MyApp".
        String appName = context.getString(R.string.app_name);
        if (appName != null && appName.length() != 0) {
            // clean up the appName so we can construct the class name
            appName = appName.replace(" ", "");
            // Spaces are already removed at this point, so trim only strips other leading or
            // trailing control characters such as tabs or newlines.
            appName = appName.trim();
            String className = packageName + "." + appName;

            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
        }

        return intent;
    }

    @Override
    public void onNewToken(String token) {
        // The refreshed token is only logged and is not stored or sent anywhere.
        super.onNewToken(token);
        Log.d("FirebaseDefaultNotificationReceiver", "Refreshed token: " + token);
    }
}
