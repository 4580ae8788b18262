package com.zenvira.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Receives media buttons and hands them to the registered media session helper, unless media
 * events are being ignored.
 */
public class RemoteControlReceiver extends BroadcastReceiver {
	public static boolean IGNORE_MEDIA_EVENTS = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		if(IGNORE_MEDIA_EVENTS || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) return;
		MediaSessionHelper helper = MediaSessionHelper.current;
		if(helper != null) helper.handleMediaButton((KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT));
	}
}
