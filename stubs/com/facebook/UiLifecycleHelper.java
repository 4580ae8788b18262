package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK 3 UiLifecycleHelper, which cannot be had here: sign-in here needs no
 * login activity and keeps no token, so there is nothing to carry through the activity's life.
 */
public class UiLifecycleHelper {
	public UiLifecycleHelper(Activity activity, ct callback) { }
	public void a(Bundle savedInstanceState) { }
	public void a() { }
	public void b() { }
	public void b(Bundle outState) { }
	public void c() { }
	public void a(int requestCode, int resultCode, Intent data) { }
}
