/*
 * Wraps Firebase Remote Config in a process-wide singleton. Callers obtain it through
 * sharedInstance, apply settings with init, then call openRemoteConfig. That call loads XML
 * defaults, fetches and activates values asynchronously, and then calls the listener. The flags
 * _isInitialized and _isFetchedValuesActive gate each step, so stringForKey and containsKey report
 * remote values only after a fetch has been activated.
 */
package com.zenvira.library.firebase;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.zenvira.library.Log;

public class RemoteConfigHelper {
    /**
     * Created on the first sharedInstance call and never reset.
     */
    private static RemoteConfigHelper gConfigHelper = null;

    private Context _appContext;
    private FirebaseRemoteConfig _remoteConfig;
    private boolean _isFetchedValuesActive = false;
    private boolean _isInitialized = false;

    public interface ConfigOpenListener {
        void onConfigOpened();
    }

    private RemoteConfigHelper(Context context) {
        if ( context == null ) {
            throw new IllegalArgumentException("RemoteConfigHelper cannot be created with null Context.");
        }

        // The application context is kept so that the long-lived singleton does not hold on to an
        // activity.
        _appContext = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized RemoteConfigHelper sharedInstance(Context context) {
        if ( gConfigHelper == null ) {
            gConfigHelper = new RemoteConfigHelper(context);
        }
        return gConfigHelper;
    }

    public void init(boolean isDevMode) {
        // After a successful init, later calls do nothing, including ignoring a different
        // isDevMode. If init throws, the flag stays false and init can be tried again.
        if ( !_isInitialized ) {
            try {
                Log.d("RemoteConfigHelper", "Initializing RemoteConfig with developer mode: " + isDevMode);
                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setDeveloperModeEnabled(isDevMode);
                _remoteConfig = FirebaseRemoteConfig.getInstance();
                _remoteConfig.setConfigSettings(builder.build());
                _isInitialized = true;
            } catch (Exception e) {
                Log.e("RemoteConfigHelper", "Failed to initialize RemoteConfig: " + e.getMessage());
            }
        }
    }

    public boolean isInitialized() {
        return _isInitialized;
    }

    public int getDefaultIdentifier() {
        // Returns 0 when the app has no res/xml/remote_config_defaults resource.
        return _appContext.getResources().getIdentifier("remote_config_defaults", "xml", _appContext.getPackageName());
    }

    public void openRemoteConfig(final ConfigOpenListener configListener) {

        // Once values are active, later calls neither fetch again nor call their listener.
        if ( isRemoteConfigAvailable() ) {
            Log.d("RemoteConfigHelper", "RemoteConfig already open. Skipping open.");
            return;
        }

        if ( !isInitialized() ) {
            Log.e("RemoteConfigHelper", "RemoteConfig has not been initialized!");
            return;
        }

        int defaultResId = getDefaultIdentifier();
        if ( defaultResId == 0 ) {
            Log.w("RemoteConfigHelper", "WARNING: No default container resource id provided.");
        } else {
            _remoteConfig.setDefaults(defaultResId);
        }

        // Values fetched within the last hour are served from cache; in developer mode an
        // expiration of 0 forces a network fetch on every open.
        long cacheExpiration = 3600; // 1 hour in seconds
        if (_remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        Task<Void> task = _remoteConfig.fetch(cacheExpiration);
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                boolean successful = task.isSuccessful();
                Log.d("RemoteConfigHelper", "RemoteConfig fetch complete. Successful: " + successful );

                if ( successful ) {
                    // Activation makes the fetched values visible to getString and getValue.
                    _remoteConfig.activateFetched();
                    _isFetchedValuesActive = true;
                } else {
                    Log.e("RemoteConfigHelper", "RemoteConfig fetch failed!");
                }

                // A failed fetch calls the listener only if another fetch has already activated
                // values, so a caller waiting for it may receive no callback.
                if ( configListener != null && _isFetchedValuesActive ) {
                    configListener.onConfigOpened();
                }
            }
        });
        // onComplete also runs on failure; this listener only adds the exception message to the
        // log.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("RemoteConfigHelper", "RemoteConfig fetch failed: " + e.getMessage());
            }
        });
    }

    public boolean isRemoteConfigAvailable() {
        return _isFetchedValuesActive && _isInitialized && _remoteConfig != null;
    }

    public String stringForKey(String key, String defaultValue) {
        if ( containsKey(key) ) {
            String lookupValue = _remoteConfig.getString(key);
            // An empty remote string is treated like a missing key, so the caller's default is
            // returned.
            if ( lookupValue != null && lookupValue.length() != 0 ) {
                return lookupValue;
            }
        }

        return defaultValue;
    }

    public boolean containsKey(String key) {
        if ( isRemoteConfigAvailable() ) {
            FirebaseRemoteConfigValue value = _remoteConfig.getValue(key);
            // VALUE_SOURCE_STATIC means neither fetched values nor the XML defaults hold the key;
            // a key found only in the defaults still counts as contained.
            return ( value != null && value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC );
        }
        return false;
    }

}
