package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): the requests dialog's builder; sending gives a request id and to[i]. */
public class ao extends DialogBuilder {
	public ao(Context context, Session session, Bundle params) {
		super(context, "request");
	}
}
