// Stand-in for Google Tag Manager, which cannot be had here (no container server): a(id, resId) loads the
// app's default container resource, key=value lines, and hands its holder to the result callback.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public class TagManager {
	private static final String TAG = "GoogleTagManager";
	private final Context context;
	private boolean verbose;

	private TagManager(Context context) {
		this.context = context;
	}

	public static TagManager getInstance(Context context) {
		return new TagManager(context);
	}

	public void setVerboseLoggingEnabled(boolean enabled) {
		verbose = enabled;
	}

	public PendingHolder a(String containerId, int defaultContainerRes) {
		Properties values = new Properties();
		Status status = new Status(0);
		try(InputStream in = context.getResources().openRawResource(defaultContainerRes)) {
			values.load(new InputStreamReader(in, "UTF-8"));
			if(verbose) Log.v(TAG, "Container " + containerId + " loaded: " + values.stringPropertyNames());
		} catch(Exception e) {
			Log.w(TAG, "Container " + containerId + " not loaded: " + e);
			status = new Status(8);
		}
		return new PendingHolder(new ContainerHolder(new Container(values), status));
	}

	/** The holder once loaded; the default container loads at once, so the time limit is never reached. */
	public static class PendingHolder {
		private final ContainerHolder holder;

		PendingHolder(ContainerHolder holder) {
			this.holder = holder;
		}

		public void setResultCallback(ResultCallback<? super ContainerHolder> callback, long time, TimeUnit unit) {
			callback.onResult(holder);
		}
	}
}
