/*
 * Adapts the NotificationHelper.BuilderInterface calls onto one NotificationCompat.Builder that
 * the constructor creates. Each setter forwards its argument unchanged to that builder, so the
 * setters can be called in any order. build() then turns the accumulated state into a
 * Notification. setSessionToken and setShowActionsInCompactView accept their arguments but do
 * nothing, so media-style session and compact-view settings are lost on this path.
 */
package com.zenvira.library;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

/**
 * Covers the single-argument NotificationCompat.Builder constructor, which is deprecated because
 * it takes no notification channel id.
 */
@SuppressWarnings("deprecation")
class CompatBuilder implements NotificationHelper.BuilderInterface {
    /**
     * The one builder that every setter writes into and that build() reads from.
     */
    private NotificationCompat.Builder mBuilder;
    final NotificationHelper helper;

    public CompatBuilder(NotificationHelper notificationHelper, Context context) {
        helper = notificationHelper;
        // Created without a channel id, so the notification gets no channel from this class.
        mBuilder = new NotificationCompat.Builder(context);
    }

    @Override
    public void setContentTitle(String title) {
        mBuilder.setContentTitle(title);
    }

    @Override
    public void setContentText(String contentText) {
        mBuilder.setContentText(contentText);
    }

    @Override
    public void setSmallIcon(int icon) {
        mBuilder.setSmallIcon(icon);
    }

    @Override
    public void setLargeIcon(Bitmap largeIcon) {
        mBuilder.setLargeIcon(largeIcon);
    }

    @Override
    public void addExtras(Bundle bundle) {
        mBuilder.addExtras(bundle);
    }

    @Override
    public void setContentIntent(PendingIntent contentIntent) {
        mBuilder.setContentIntent(contentIntent);
    }

    @Override
    public void setContentInfo(String contentInfo) {
        mBuilder.setContentInfo(contentInfo);
    }

    @Override
    public void setWhen(long when) {
        mBuilder.setWhen(when);
    }

    @Override
    public void addAction(int icon, String title, PendingIntent intent) {
        mBuilder.addAction(icon, title, intent);
    }

    @Override
    public void setDeleteIntent(PendingIntent intent) {
        mBuilder.setDeleteIntent(intent);
    }

    @Override
    public void setVisibility(int visibility) {
        mBuilder.setVisibility(visibility);
    }

    @Override
    public void setPriority(int priority) {
        mBuilder.setPriority(priority);
    }

    @Override
    public Notification build() {
        // Builds from whatever the setters have stored so far, so any setter called after this
        // affects only a later build.
        return mBuilder.build();
    }

    @Override
    public void setOngoing(boolean ongoing) {
        mBuilder.setOngoing(ongoing);
    }

    @Override
    public void setCategory(String category) {
        mBuilder.setCategory(category);
    }

    // Not supported by the compat builder
    @Override
    public void setSessionToken(MediaSessionCompat.Token sessionToken) {

    }

    // Not supported by the compat builder
    @Override
    public void setShowActionsInCompactView(int... actions) {

    }
}
