package com.facebook.widget;

import android.os.Bundle;

import com.facebook.FacebookException;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): hears how a dialog ended. */
public interface an {
	void onComplete(Bundle values, FacebookException error);
}
