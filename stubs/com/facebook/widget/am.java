package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): the feed dialog's builder; a post gives a post_id. */
public class am extends DialogBuilder {
	public am(Context context, Session session, Bundle params) {
		super(context, "post_id");
	}
}
