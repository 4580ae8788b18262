// Stand-in for Google Analytics' crash reporter, which cannot be had here: sends an uncaught exception as a
// fatal exception hit through the tracker, then hands it on to the previous handler.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
	private final Tracker tracker;
	private final Thread.UncaughtExceptionHandler previous;

	public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previous, Context context) {
		this.tracker = tracker;
		this.previous = previous;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("t", "exception");
		hit.put("exd", e.getClass().getSimpleName() + " (@" + thread.getName() + "): " + e.getMessage());
		hit.put("exf", "1");
		tracker.send(hit);
		if(previous != null) previous.uncaughtException(thread, e);
	}
}
