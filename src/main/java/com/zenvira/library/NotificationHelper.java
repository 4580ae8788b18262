/*
 * createBuilder returns a CompatBuilder behind BuilderInterface. Callers such as
 * MediaSessionHelper set fields through the interface and call build last. The helper only holds
 * the context it passes to each builder.
 */
package com.zenvira.library;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Hands out notification builders; each builder makes one notification.
 */
public class NotificationHelper {
	/**
	 * Setters return nothing, so calls cannot be chained; build returns the finished Notification.
	 */
	public interface BuilderInterface {
		void setContentTitle(String title);
		void setContentText(String contentText);
		void setSmallIcon(int icon);
		void setLargeIcon(Bitmap largeIcon);
		void addExtras(Bundle bundle);
		void setContentIntent(PendingIntent contentIntent);
		void setContentInfo(String contentInfo);
		void setWhen(long when);
		void addAction(int icon, String title, PendingIntent intent);
		void setDeleteIntent(PendingIntent intent);
		void setVisibility(int visibility);
		void setPriority(int priority);
		Notification build();
		void setOngoing(boolean ongoing);
		void setCategory(String category);
		void setSessionToken(MediaSessionCompat.Token sessionToken);
		void setShowActionsInCompactView(int... actions);
	}

	private final Context mContext;

	public NotificationHelper(Context context) {
		mContext = context;
	}

	public BuilderInterface createBuilder() {
		return new CompatBuilder(this, mContext);
	}
}
