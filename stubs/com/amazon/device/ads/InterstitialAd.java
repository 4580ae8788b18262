/*
 * loadAd posts one result to the main looper and sets loaded only on success; showAd uses that
 * flag up, so each successful load allows one show, and dismissing frees the next load.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Stand-in for the Amazon ads SDK's interstitial, which cannot be had here: a loaded ad shows as a full-screen dialog of a plain placeholder colour. */
public class InterstitialAd implements Ad {
    private final Activity activity;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;
    private Dialog dialog;

    public InterstitialAd(Activity activity) { this.activity = activity; }

    public void setListener(AdListener listener) { this.listener = listener; }
    public boolean isLoading() { return loading; }
    public boolean isShowing() { return dialog != null; }

    public boolean loadAd() {
        if (loading || dialog != null) return false;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            AdError error = AdRegistration.request();
            loaded = error == null;
            if (error != null) listener.onAdFailedToLoad(this, error);
            else listener.onAdLoaded(this, new AdProperties());
        });
        return true;
    }

    public boolean showAd() {
        if (!loaded || dialog != null) return false;
        loaded = false;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.GRAY);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> {
            dialog = null;
            listener.onAdDismissed(this);
        });
        dialog.show();
        return true;
    }
}
