package com.mopub.common.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MoPub SDK's consent manager, which cannot be had here. Consent is needed when
 * System property "ads.gdpr" is "true" or GDPR is forced; the consent dialog is a plain alert.
 */
public class PersonalInfoManager {
    private final Context context;
    private boolean gdprApplies = Boolean.getBoolean("ads.gdpr");
    private boolean dialogReady;

    public PersonalInfoManager(Context context) { this.context = context; }

    public void forceGdprApplies() { gdprApplies = true; }
    public boolean shouldShowConsentDialog() { return gdprApplies; }
    public boolean isConsentDialogReady() { return dialogReady; }

    public void loadConsentDialog(ConsentDialogListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            dialogReady = true;
            listener.onConsentDialogLoaded();
        });
    }

    /** Shows a loaded dialog, which is then used up. */
    public boolean showConsentDialog() {
        if (!dialogReady) return false;
        dialogReady = false;
        new AlertDialog.Builder(context).setMessage("Personalised ads consent").setPositiveButton(android.R.string.ok, null).show();
        return true;
    }
}
