package com.mopub.common.privacy;

import com.mopub.mobileads.MoPubErrorCode;

/** Stand-in for the MoPub SDK's consent dialog listener, which cannot be had here. */
public interface ConsentDialogListener {
    void onConsentDialogLoaded();
    void onConsentDialogLoadFailed(MoPubErrorCode errorCode);
}
