package com.zenvira.library;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.bd;
import android.support.v4.media.session.MediaSessionCompat;

@SuppressWarnings("deprecation")
class CompatBuilder implements NotificationHelper.BuilderInterface {
    /**
     * Wrapped support builder; every interface call is forwarded to it and build() produces the
     * final Notification.
     */
    private bd mBuilder;
    /**
     * Kept for callers in the package; none of the methods here read it.
     */
    final NotificationHelper helper;

    /**
     * A new support builder is made per instance, so each CompatBuilder produces one
     * notification's settings.
     */
    public CompatBuilder(NotificationHelper notificationHelper, Context context) {
        helper = notificationHelper;
        mBuilder = new bd(context);
    }

    @Override
    public void setContentTitle(String title) {
        // The cast picks the CharSequence overload of a, keeping it apart from the other
        // single-argument a overloads.
        mBuilder.a((CharSequence) title);
    }

    @Override
    public void setContentText(String contentText) {
        mBuilder.b(contentText);
    }

    @Override
    public void setSmallIcon(int icon) {
        mBuilder.a(icon);
    }

    @Override
    public void setLargeIcon(Bitmap largeIcon) {
        mBuilder.a(largeIcon);
    }

    @Override
    public void addExtras(Bundle bundle) {
        mBuilder.a(bundle);
    }

    @Override
    public void setContentIntent(PendingIntent contentIntent) {
        mBuilder.a(contentIntent);
    }

    @Override
    public void setContentInfo(String contentInfo) {
        mBuilder.c(contentInfo);
    }

    @Override
    public void setWhen(long when) {
        mBuilder.a(when);
    }

    @Override
    public void addAction(int icon, String title, PendingIntent intent) {
        mBuilder.a(icon, title, intent);
    }

    @Override
    public void setDeleteIntent(PendingIntent intent) {
        mBuilder.b(intent);
    }

    @Override
    public void setVisibility(int visibility) {
        mBuilder.c(visibility);
    }

    @Override
    public void setPriority(int priority) {
        // Priority and deletion intent both go through b overloads, told apart only by argument
        // type.
        mBuilder.b(priority);
    }

    @Override
    public Notification build() {
        return mBuilder.a();
    }

    @Override
    public void setOngoing(boolean ongoing) {
        mBuilder.a(ongoing);
    }

    @Override
    public void setCategory(String category) {
        mBuilder.a(category);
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
