package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Stand-in for the old support library's notification builder under its obfuscated name, which
 * cannot be had here: each call is handed on to android.app.Notification.Builder.
 */
@SuppressWarnings("deprecation")
public class bd {
	private final Notification.Builder builder;

	public bd(Context context) { builder = new Notification.Builder(context); }

	public bd a(CharSequence title) { builder.setContentTitle(title); return this; }
	public bd b(CharSequence text) { builder.setContentText(text); return this; }
	public bd c(CharSequence info) { builder.setContentInfo(info); return this; }
	public bd a(String category) { builder.setCategory(category); return this; }
	public bd a(int icon) { builder.setSmallIcon(icon); return this; }
	public bd a(Bitmap icon) { builder.setLargeIcon(icon); return this; }
	public bd a(Bundle extras) { builder.addExtras(extras); return this; }
	public bd a(PendingIntent intent) { builder.setContentIntent(intent); return this; }
	public bd b(PendingIntent intent) { builder.setDeleteIntent(intent); return this; }
	public bd a(long when) { builder.setWhen(when); return this; }
	public bd a(boolean ongoing) { builder.setOngoing(ongoing); return this; }
	public bd b(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
	public bd b(int priority) { builder.setPriority(priority); return this; }
	public bd c(int visibility) { builder.setVisibility(visibility); return this; }
	public bd a(int icon, CharSequence title, PendingIntent intent) { builder.addAction(icon, title, intent); return this; }
	public Notification a() { return builder.build(); }
}
