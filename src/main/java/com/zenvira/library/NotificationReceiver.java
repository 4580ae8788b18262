/*
 * Handles this app's own NOTIFICATION broadcast and turns its extras into a posted notification.
 * The handler first checks the action and finds the NotificationManager. It then reads the id,
 * message, sound and app name. A missing message or app name stops it before anything is built.
 * Otherwise it posts an auto-cancelling notification that opens the activity named by the app
 * name, then plays an optional sound asset.
 */
package com.zenvira.library;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;

import androidx.core.app.NotificationCompat;

/**
 * Shows a notification, with an optional sound, when the app's NOTIFICATION broadcast is received.
 */
public class NotificationReceiver extends BroadcastReceiver {
    public static final String TAG = "NotificationReceiver";

    public void NotificationReceiver() {

    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Read the intent details
        String intentAction = intent.getAction();
        // The match ignores case and is built from this app's package, so for package
        // com.example.app the action com.example.app.NOTIFICATION matches; any other action is
        // ignored without logging.
        if (intentAction != null && intentAction.equalsIgnoreCase(context.getPackageName() + ".NOTIFICATION")) {
            Log.d(TAG, "Received intent for NOTIFICATION");
            // Get the notification manager
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) {
                Log.e(TAG, "Failed to find notification manager");
                return;
            }
            // Get the notification details
            int notificationID = intent.getIntExtra("notificationID", 1);
            // A missing extra defaults to 1 and an explicit 0 is also turned into 1, so both cases
            // post under id 1 and replace each other's notification.
            if (notificationID == 0) {
                notificationID = 1;
            }
            String message = intent.getStringExtra("message");
            String sound = intent.getStringExtra("sound");
            String appName = intent.getStringExtra("appName");
            // Either missing extra returns without posting anything, even though the manager was
            // already found.
            if (message == null) {
                Log.e(TAG, "Failed to find message for notification");
                return;
            }
            if (appName == null) {
                Log.e(TAG, "Failed to find app name for notification");
                return;
            }
            // Create the notification
            NotificationCompat.Builder taskBuilder = new NotificationCompat.Builder(context);
            taskBuilder.setContentTitle(appName);
            taskBuilder.setContentText(message);
            taskBuilder.setAutoCancel(true); // Autocancel the notification after selecting it
            // Find the icon resources for the notification
            Resources appR = context.getResources();
            // Set the icon
            String packageName = context.getPackageName();
            // getIdentifier returns 0 when no such drawable exists, so "ic_notification" is tried
            // first, then "icon"; if both are missing, no small icon is set.
            int iconID = appR.getIdentifier("ic_notification", "drawable", packageName);
            if (iconID == 0) {
                iconID = appR.getIdentifier("icon", "drawable", packageName);
            }
            if (iconID != 0) {
                taskBuilder.setSmallIcon(iconID);
            }
            // Intent to bring app to foreground
            Intent launchIntent = new Intent();
            // appName serves both as the title and as the class name appended to the package, so
            // package com.example.app with appName MainActivity targets
            // com.example.app.MainActivity.
            launchIntent.setClassName(context.getPackageName(), context.getPackageName() + "." + appName);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is
            // reused and updated rather than a new one being created.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            taskBuilder.setContentIntent(contentIntent);
            // Build the notification
            Notification notification = taskBuilder.build();
            // Show the notification
            nm.notify(notificationID, notification);
            // Play notification sound
            if (sound != null && sound.length() > 0) {
                try {
                    // The sound extra is a path inside the app's assets; openFd fails for assets
                    // stored compressed, which lands in the catch below.
                    AssetFileDescriptor asset = context.getAssets().openFd(sound);
                    MediaPlayer mp = new MediaPlayer();
                    // The descriptor points into a larger file, so the offset and length pick out
                    // only this asset's bytes.
                    mp.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
                    mp.setLooping(false);
                    mp.prepare();
                    // The player releases itself when playback ends, since no reference to it is
                    // kept after this method returns.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mp.start();
                    // setDataSource does not take ownership of the descriptor, so the caller
                    // closes it here.
                    asset.close();
                } catch (Exception ex) {
                    // A failed sound only logs the error; the notification has already been posted
                    // by this point.
                    Log.e(TAG, "Failed to play notification sound: " + ex.getMessage());
                }
            }
        }
    }
}
