/*
 * Android activity that loads the native soundeffects library at class load, then logs and leaves
 * setup to ActivityBase.
 */
package com.zenvira.soundeffects;

import android.os.Bundle;
import android.util.Log;

import com.zenvira.base.ActivityBase;

public class SoundEffects extends ActivityBase {
	
	static {
        // Runs before any onCreate; a missing library throws UnsatisfiedLinkError here.
        System.loadLibrary("soundeffects");
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("soundeffects", "Java::onCreate Initializing");
		super.onCreate(savedInstanceState);
	}
	   
}
