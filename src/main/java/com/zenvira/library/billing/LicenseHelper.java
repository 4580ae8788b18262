/*
 * Wraps the Play licensing library in a process-wide singleton. set stores the public key and salt
 * statically and must run before checkAccess. checkAccess lazily builds a ServerManagedPolicy and
 * LicenseChecker from them; without them, init logs an error and fails. checkAccess does nothing
 * unless setEnabled(true) was called. On allow or dontAllow it stores the reported state, passes
 * it to the callback and destroys the checker, so each later check rebuilds it. openLicensingUrl
 * opens the checker's last licensing URL, or falls back to the app's Play Store page.
 */
package com.zenvira.library.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.zenvira.library.Log;
import com.zenvira.library.Utils;

@SuppressWarnings("unused")
public class LicenseHelper {

    public interface PolicyUpdatedCallback {
        void onPolicyUpdated(int policyState);
    }

    private static String BASE64_PUBLIC_KEY = "";
    private static byte[] SALT;

    /**
     * -1 until the first successful init, then Policy.RETRY until a licensing response replaces
     * it.
     */
    private int _policyState;
    private boolean _destroyed;
    private boolean _debug;
    private boolean _enabled;

    private Context _context;
    private LicenseChecker _licenseChecker;

    private static LicenseHelper _licenseHelper;

    private LicenseHelper(Context context) {

        _destroyed = false;
        _policyState = -1;
        _debug = false;
        _enabled = false;

        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        // Only the application context is kept, so the singleton holds no Activity.
        _context = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static synchronized LicenseHelper sharedInstance(Context context) {

        if (_licenseHelper == null) {
            _licenseHelper = new LicenseHelper(context);
        }
        return _licenseHelper;
    }

    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    public void setDebug(boolean debug) {
        _debug = debug;
    }

    public void openLicensingUrl(Activity activity) {

        // Before the first check no checker exists, so the Play Store page is opened instead; a
        // destroyed checker is still non-null and is used.
        if (_licenseChecker == null || activity == null) {
            openLicensingUrlCompat();
            return;
        }

        try {
            Log.d("LicenseHelper", "Attempting to open resolution url with checker method.");
            _licenseChecker.followLastLicensingUrl(activity);
        } catch (Exception e) {
            Log.e("LicenseHelper", "Failed to open license url via checker method: " + e.getMessage());
            openLicensingUrlCompat();
        }
    }

    private void openLicensingUrlCompat() {

        try {
            String licensingUrl = "https://play.google.com/store/apps/details?id=" + _context.getPackageName();
            Log.d("LicenseHelper", "Attempting to open resolution url with compat method: " + licensingUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(licensingUrl));
            // NEW_TASK is needed because the activity is started from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limits the intent to the Play Store app; if it cannot be started, the exception is
            // caught and logged below.
            intent.setPackage("com.android.vending");
            _context.startActivity(intent);
        } catch(Exception e) {
            Log.e("LicenseHelper", "Failed to open license url via compat method: " + e.getMessage());
        }
    }

    public int getPolicyState() {
        return _policyState;
    }

    public void checkAccess(final PolicyUpdatedCallback policyCallback) {

        if (!_enabled) {
            return;
        }

        // Check if we need to initialize the library
        if (!isInitialized()) {

            if (_debug) {
                Log.d("LicenseHelper", "CheckAccess: Initializing");
            }

            if (!init()) {
                Log.e("LicenseHelper", "CheckAccess failed: Failed to initialize.");
                return;
            }
        }

        // Request a policy update
        if (_debug) {
            Log.d("LicenseHelper", "CheckAccess: Requesting policy update.");
        }

        _licenseChecker.checkAccess(new LicenseCheckerCallback() {
            @Override
            public void allow(int i) {

                if (_debug) {
                    Log.d("LicenseHelper", "Policy updated with state: " + i);
                }

                // The state from the licensing response is stored before the callback runs, so
                // getPolicyState inside the callback already returns it.
                _policyState = i;

                if (policyCallback != null) {
                    policyCallback.onPolicyUpdated(_policyState);
                }

                // Attempt to dispose the library since we no longer need it.
                destroy();
            }

            @Override
            public void dontAllow(int i) {

                if (_debug) {
                    Log.d("LicenseHelper", "Policy updated with state: " + i);
                }

                _policyState = i;

                if (policyCallback != null) {
                    policyCallback.onPolicyUpdated(_policyState);
                }

                // Attempt to dispose the library since we no longer need it.
                destroy();
            }

            @Override
            public void applicationError(int i) {

                // An application error changes no state and calls no callback, so _policyState
                // keeps its previous value.
                Log.e("LicenseHelper", "Licensing implementation error: " + i);
                Utils.showLongToast(_context, "Licensing implementation error: " + i);
                destroy();
            }
        });
    }

    private boolean init() {

        try {

            // Fails when set has not supplied a non-empty key and salt.
            if (BASE64_PUBLIC_KEY == null || BASE64_PUBLIC_KEY.length() == 0 || SALT == null || SALT.length == 0) {
                Log.e("LicenseHelper", "LicenseHelper has not been setup correctly. Please verify setup!");
                return false;
            }

            String deviceId = Utils.getDeviceId(_context);
            ServerManagedPolicy policy = new ServerManagedPolicy(_context, new AESObfuscator(SALT, _context.getPackageName(), deviceId));
            _licenseChecker = new LicenseChecker(_context, policy, BASE64_PUBLIC_KEY);
            // Only the first init moves -1 to RETRY; later re-inits keep the last reported state.
            if (_policyState == -1) {
                _policyState = Policy.RETRY;
            }

            _destroyed = false;
            return true;
        } catch (Exception e) {
            Log.e("LicenseHelper", "Failed to initialize LicenseChecker: " + e.getMessage());
            _licenseChecker = null;
            return false;
        }
    }

    private boolean isInitialized() {
        return _licenseChecker != null && !_destroyed;
    }

    private void destroy() {

        // The checker reference is kept after onDestroy; _destroyed alone marks it unusable for
        // checkAccess.
        if (_licenseChecker != null) {
            _licenseChecker.onDestroy();
            _destroyed = true;
        }
    }

    /**
     * Static, so the values apply to the shared instance and must be set before the first
     * checkAccess that initializes.
     */
    public static void set(String base64PubkeyRSA, byte[] salt) {
        BASE64_PUBLIC_KEY = base64PubkeyRSA;
        SALT = salt;
    }
}
