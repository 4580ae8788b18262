package com.zenvira.mopub;

import android.content.Context;

import com.amazon.device.ads.AdRegistration;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.AdViewController;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.zenvira.library.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MoPubUtils {
    private static boolean _initializationStarted = false;
    private static boolean _moPubInitialized = false;
    private static boolean _consentShown = false;
    // Listeners of init calls made while the first initialization is still under way.
    private static final List<SdkInitializationListener> _waitingListeners = new ArrayList<SdkInitializationListener>();

    /**
     * Initialize MoPub. Consent dialogs should be prepared automatically if needed.
     * @param ctx Application context.
     * @param adUnitId MoPub ad unit id.
     * @param listener Callback called when initialization has finished.
     */
    public static void init(Context ctx, String adUnitId, SdkInitializationListener listener) {
        // Validate inputs
        if (ctx == null) {
            Log.e("MoPubUtils", "MoPub FAILED to initialize. Provide a valid context.");
            return;
        }
        if (adUnitId == null || adUnitId.length() == 0) {
            Log.e("MoPubUtils", "MoPub FAILED to initialize. Provide a valid ad unit id.");
            return;
        }

        // Enable logging
        MoPubAppLogger.init();
        // This runs on every call with valid inputs, even when initialization is already done or
        // still under way.
        logVersions();

        // Initialize MoPub
        if (!_moPubInitialized && !_initializationStarted) {
            // Prevent duplicated calls
            _initializationStarted = true;

            SdkConfiguration.Builder configurationBuilder =
                    new SdkConfiguration.Builder(adUnitId);

            MoPub.initializeSdk(ctx, configurationBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    Log.i("MoPubUtils", "MoPub initialized.");
                    // This is set before the consent step because prepareConsentDialog() returns
                    // false at once while this flag is false.
                    _moPubInitialized = true;

                    // Prepare consent dialog as early as possible
                    prepareConsentDialog(false, false);

                    // Track conversion
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new MoPubConversionTracker(ctx).reportAppOpen();
                            } catch (Exception e) {
                                Log.e("MoPubUtils", "Failed to record MoPub conversion: " + e.getMessage());
                            }
                        }
                    }).start();

                    if (listener != null) {
                        listener.onInitializationFinished();
                    }
                    for (SdkInitializationListener waiting : _waitingListeners) {
                        waiting.onInitializationFinished();
                    }
                    _waitingListeners.clear();
                }
            });
        } else if (_moPubInitialized && listener != null) {
            // A later activity (the app relaunched in the same process) hears of it at once.
            listener.onInitializationFinished();
        } else if (listener != null) {
            // Still initializing: this listener hears of it with the first one.
            _waitingListeners.add(listener);
        }
    }

    /**
     * Check if MoPub is initialized and ready to serve ads.
     * @return boolean indicates initialization status
     */
    public static boolean isInitialized() {
        // Both this class's flag and the SDK's own state must agree. Before the init callback
        // fires, this returns false even if the SDK reports itself ready.
        return _moPubInitialized && MoPub.isSdkInitialized();
    }

    /**
     * Check if we need to and are allowed to show a consent dialog.
     * This will be false if MoPub is not initialized, if the force-show flag is not set and
     * the dialog was already shown, or if we don't need to ask for consent.
     * @param forceShow Force showing the consent dialog
     * @return boolean value is true if we should show the consent dialog
     */
    public static boolean isConsentRequired(boolean forceShow) {
        // MoPub must be initialized first
        if (!_moPubInitialized) {
            Log.e("MoPubUtils", "Consent failed: MoPub is not yet initialized.");
            return false;
        }

        // MoPub consent operations
        PersonalInfoManager pim = MoPub.getPersonalInformationManager();
        if (pim == null) {
            Log.e("MoPubUtils", "Consent failed: PIM not available.");
            return false;
        }

        // Force showing the box
        if (forceShow) {
            pim.forceGdprApplies();
            return true;
        }

        // Only show the dialog once
        if (_consentShown) {
            return false;
        }

        // Decide if we need to show a GDPR consent dialog
        if (!pim.shouldShowConsentDialog()) {
            return false;
        }

        return true;
    }

    /**
     * Prepare a consent dialog for showing, if needed.
     * @param showOnSuccess Will show dialog on successful load when if set to true.
     * @param forceShow Force showing the consent dialog
     * @return boolean indicates if we are waiting for dialog to load (true) or not (false).
     */
    public static boolean prepareConsentDialog(boolean showOnSuccess, boolean forceShow) {
        // This returns false before initialization, so callers cannot tell it apart from "consent
        // not needed".
        if (!_moPubInitialized) return false;

        // MoPub consent operations
        PersonalInfoManager pim = MoPub.getPersonalInformationManager();
        if (pim == null) {
            Log.e("MoPubUtils", "Prepare consent failed: PIM not available.");
            return false;
        }

        // Nothing to do if consent is not required
        if (!isConsentRequired(forceShow)) return false;

        // Load the dialog if it is not ready yet
        if (!pim.isConsentDialogReady()) {
            Log.i("MoPubUtils", "Consent required: Preparing consent dialog. showWhenReady: " + showOnSuccess);
            // The return value of true only means a load was started. The dialog may still fail to
            // load, or be shown later, in this callback.
            pim.loadConsentDialog(new ConsentDialogListener() {
                @Override
                public void onConsentDialogLoaded() {
                    Log.i("MoPubUtils", "Consent dialog is ready.");
                    if (showOnSuccess) {
                        // This goes back through showConsentDialogIfNeeded(), which checks
                        // isConsentRequired() again. A dialog that loads after consent stopped
                        // being required is then not shown.
                        if (showConsentDialogIfNeeded(forceShow)) {
                            _consentShown = true;
                        }
                    }
                }

                @Override
                public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {
                    Log.e("MoPubUtils", "Failed to load consent dialog: " + moPubErrorCode.toString());
                    // A failed load is counted as shown. This stops later unforced calls from
                    // retrying the load again and again; only forceShow asks again.
                    _consentShown = true;
                }
            });
        } else {
            Log.i("MoPubUtils", "Consent dialog is already prepared.");
            if (showOnSuccess) {
                if (showConsentDialogIfNeeded(forceShow)) {
                    _consentShown = true;
                }
            }
        }

        return true;
    }

    /**
     * Shows a consent dialog if it is allowed and/or loaded.
     * @param forceShow Force showing the consent dialog
     * @return boolean indicates it waiting for dialog to load (true) or not (false).
     */
    public static boolean showConsentDialogIfNeeded(boolean forceShow) {
        if (!_moPubInitialized) return false;

        // MoPub consent operations
        PersonalInfoManager pim = MoPub.getPersonalInformationManager();
        if (pim == null) {
            Log.e("MoPubUtils", "Show consent failed: PIM not available.");
            return false;
        }

        // Nothing to do if consent is not required
        if (!isConsentRequired(forceShow)) return false;

        // Prepare the dialog first and show it once loaded
        if (!pim.isConsentDialogReady()) {
            Log.i("MoPubUtils", "Show consent failed: Dialog is not yet prepared. Will prepare and then show the dialog.");
            prepareConsentDialog(true, forceShow);
            return true;
        }

        // False here means the SDK refused to show a loaded dialog. The flag is then left unset,
        // so a later call may try again.
        boolean didShow = pim.showConsentDialog();
        if (didShow) {
            Log.i("MoPubUtils", "Consent dialog shown.");
            _consentShown = true;
        }

        return didShow;
    }

    // Reads the custom event class name of the banner via reflection
    public static String getBannerAdName(MoPubView ad) {
        if (ad == null) {
            return "";
        }
        try {
            // getDeclaredField() looks only at the exact runtime class. If the view is a subclass
            // of MoPubView, this throws, and the method returns "".
            Field mAdViewController = ad.getClass().getDeclaredField("mAdViewController");
            mAdViewController.setAccessible(true);

            // A null controller makes the next line throw NullPointerException. The catch below
            // turns that into "".
            AdViewController adViewController = (AdViewController) mAdViewController.get(ad);

            String clsName = adViewController.getCustomEventClassName();
            if (clsName == null || clsName.length() == 0) {
                return "";
            }
            // If the custom event class is not on the classpath, this throws
            // ClassNotFoundException and the method returns "".
            Class cls = Class.forName(clsName);
            String name = cls.getSimpleName();
            if (name == null) {
                name = "";
            }
            return name;
        } catch (Exception e) {
            Log.e("MoPubUtils", "Failed to get banner name via reflection: " + e.getMessage());
            return "";
        }
    }

    // Reads the custom event class name of the interstitial via reflection
    public static String getInterstitialAdName(MoPubInterstitial ad) {
        if (ad == null) {
            return "";
        }
        try {
            // This field and the method below are private members read by name. If either is
            // renamed in the SDK, the lookup fails and the method returns "".
            Field mInterstitialView = ad.getClass().getDeclaredField("mInterstitialView");
            mInterstitialView.setAccessible(true);

            MoPubInterstitial.MoPubInterstitialView mopubView = (MoPubInterstitial.MoPubInterstitialView)mInterstitialView.get(ad);
            // getDeclaredMethod() must be called on the view's runtime class, because the method
            // is not public on the declared type.
            Method getCustomEventClassName = mopubView.getClass().getDeclaredMethod("getCustomEventClassName");
            getCustomEventClassName.setAccessible(true);

            String clsName = (String) getCustomEventClassName.invoke(mopubView);
            if (clsName == null || clsName.length() == 0) {
                return "";
            }
            Class cls = Class.forName(clsName);
            String name = cls.getSimpleName();
            if (name == null) {
                name = "";
            }
            return name;
        } catch (Exception e) {
            Log.e("MoPubUtils", "Failed to get interstitial name via reflection: " + e.getMessage());
            return "";
        }
    }

    /** Collect metadata **/
    private static String getMoPubVersion() {
        // This is fixed text and is not read from the SDK, so it must be changed by hand whenever
        // the SDK changes.
        return "5.8.0";
    }

    private static String getAmazonVersion() {
        return AdRegistration.getVersion();
    }

    private static String getGoogleVersion() {
        // This is the Play Services version compiled into the app, not the version installed on
        // the device.
        return String.valueOf(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    private static String getFacebookVersion() {
        return "n/a";
    }

    private static String getAppLovinVersion() {
        return "n/a";
    }

    private static String getMMVersion() {
        return "n/a";
    }

    private static void logVersions() {
        // All versions are written on one line so that a single log entry describes the ad stack.
        Log.i("MoPubUtils", "MoPub Ad Versions " +
                "mp: " + getMoPubVersion() + " " +
                "az: " + getAmazonVersion() + " " +
                "go: " + getGoogleVersion() + " " +
                "fb: " + getFacebookVersion() + " " +
                "lovin: " + getAppLovinVersion() + " " +
                "mm: " + getMMVersion()
        );
    }
}
