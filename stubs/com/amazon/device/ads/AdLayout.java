package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Stand-in for the Amazon ads SDK's banner view, which cannot be had here: a loaded ad is a plain placeholder colour. */
public class AdLayout extends View implements Ad {
    private AdListener listener;

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return; // destroyed meanwhile
            AdError error = AdRegistration.request();
            if (error != null) listener.onAdFailedToLoad(this, error);
            else listener.onAdLoaded(this, new AdProperties());
        });
    }

    public void destroy() { listener = null; }
}
