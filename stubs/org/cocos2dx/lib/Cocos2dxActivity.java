package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the cocos2d-x engine's activity, which cannot be had here: a plain activity whose
 * content view is a placeholder where the engine would draw its scenes.
 */
public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout placeholder = new FrameLayout(this);
        placeholder.setBackgroundColor(Color.DKGRAY);
        setContentView(placeholder);
    }
}
