/*
 * Hosts the Cocos2d-x game activity and gives native game code a static bridge into Android
 * services. onCreate asks native getDefines for a comma-separated define string and parses it into
 * the shared mParams map. Which keys are present then decides which subsystems start and which
 * lifecycle hooks run, and initApp later merges a second string and creates the sound, download,
 * GPS, game-service, social-photo and analytics helpers. Nearly every static entry point reads the
 * static mContext, which is set in onCreate and cleared in onDestroy, and returns 0, false or ""
 * when it or the helper it needs is null. UI work is posted with runOnUiThread, and ad and
 * tracking calls forward to protected hooks whose bodies here are empty or return defaults. Media
 * controls tie audio focus, a media session and a notification to the native handleRemote
 * callbacks.
 */
package com.zenvira.library;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Toast;

import com.facebook.widget.LikeView;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.n;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Extends Cocos2dxActivity so the engine's view is the main content, and is itself the audio focus
 * listener: requestAudioFocus passes mContext as that listener. The unqualified Log used
 * throughout resolves to the same-package Log class, because android.util.Log is not imported.
 */
public class CoreActivity extends Cocos2dxActivity implements AudioManager.OnAudioFocusChangeListener {
	final static String TAG = CoreActivity.class.getSimpleName();
	/**
	 * Recomputed in onCreate from whether the "statusBar" define is present. Every path that
	 * reapplies immersive mode checks it first.
	 */
	protected static boolean fullscreen = true; 
	/**
	 * The single live instance behind every static method. It is null before onCreate and after
	 * onDestroy, which is why most statics test it and fall back to a default.
	 */
	public static CoreActivity mContext;
	/**
	 * parseParams never stores null values, only "" or text, so the get(...) != null tests and
	 * containsKey tests used in different places behave the same. A key given with an empty value
	 * still enables its feature.
	 */
	public static Map<String, String> mParams = new HashMap<String, String>(); //params defined by dictionary 
	
	//facebook	
	static LikeView fbLikeButton = null; 
	/**
	 * Full-screen AbsoluteLayout added over the game content in onCreate. The like button is
	 * placed inside it by pixel coordinates.
	 */
	static AbsoluteLayout mAccessoryViewContainer;
	
    /**
     * Created by initGPS, or lazily by gps("start"). onResume and onPause start and stop it only
     * when it exists.
     */
    static GPSTracker gpsTracker;
    /**
     * Registry of game services looked up by string id. It stays null until the "gameservices"
     * define reaches initApp, and every game method returns a default until then.
     */
    protected static GameServices gameServices;
    
    /**
     * Null until initApp sees the "downloader" define. onDestroy drops it, and the download
     * wrappers then return defaults.
     */
    private static Downloader downloader;
    private static String mAnalyticsId; 
    /**
     * Null until initAnalytics runs. Every sendGA method does nothing while it is null.
     */
    private static Tracker mGATracker; //google analytics tracking object 
    private static SoundMixer soundMixer;

    /**
     * A fixed id, so updateMediaNotification replaces the one media notification instead of
     * stacking new ones, and removeMediaNotification can cancel it by the same id.
     */
    public static final int MEDIA_NOTIFICATION_ID = 100;
    /**
     * Created once by registerRemoteControls and cleared by unregisterRemoteControls.
     * setMediaInfo, setMediaStatePlaying and updateMediaNotification all skip their session work
     * while it is null.
     */
    private static MediaSessionHelper mediaSessionHelper;
 
	/**
	 * mContext is assigned first so that static helpers used during setup, such as
	 * getWidthInPixels, see this instance. The defines are parsed before super.onCreate because
	 * fullscreen and immersive mode must be decided from them before the parent builds its window
	 * content.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		mContext = this; 
		
		Log.d(TAG, "Java::onCreate getDefines querying");
		String params = getDefines(); 
		Log.d(TAG, "Java::onCreate getDefines = " + params);
		parseParams(params); 
				
		// Presence of "statusBar" turns fullscreen off. The flag then drives immersive mode here
		// and in onResume, onWindowFocusChanged, onActivityResult and volume key presses.
		if(mParams.containsKey("statusBar")) fullscreen = false;
		else fullscreen = true; 
		if(fullscreen) setImmersiveMode(true); 
		
		// This must run before addContentView below, so that the accessory container is layered
		// above whatever content the parent installs.
		super.onCreate(savedInstanceState);
		
		//create a new absolute layout for in case we need an accessory view instantiated on top
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, AbsoluteLayout.LayoutParams.FILL_PARENT, 0, 0); 
		// The container is kept in a static field so that showFBLikeButton and hideFBLikeButton,
		// which are static, can add and remove views in it later.
		mAccessoryViewContainer = new AbsoluteLayout(this);
		this.addContentView(mAccessoryViewContainer, lp);
 		Log.d(TAG, "Java::onCreate "  + getWidthInPixels() + " x " + getHeightInPixels());
        
        //keep the screen on while the app is running
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        //setup the LOG when it comes down to routing messages
        initLog(); 
        
        //setup social networks
        initFacebook(savedInstanceState);
        // Each social and tag setup reads its own define, so skipping a key in the define string
        // leaves that helper untouched. Later lifecycle hooks test the same keys before calling
        // the shared helpers.
        initGPlus(); 
        initGTagManager();
        
        //create external storage folder path in android/data/<package>, then create a no media file
        createAppDataDirectory(this); 
	}
	
	/**
	 * Routing is always initialised when an activity exists. The second argument is true exactly
	 * when the "log" key is present in the defines.
	 */
	private void initLog() {
        if (mContext != null) {
            com.zenvira.library.Log.init(mContext, mParams.get("log") != null);
        }
    }

	/**
	 * Needs both the "facebook" key and a non-empty "facebookId". setup must come before
	 * sharedHelper().onCreate, because it hands the helper its id and context.
	 */
	private void initFacebook(Bundle savedInstanceState) {
		if(mContext != null && mParams.get("facebook") != null) {
			String appID = mParams.get("facebookId"); 
			if (appID != null && appID.length() > 0) {
				Log.d(TAG, "Java::initFacebook appID=" + appID);
				FacebookHelper.setup(appID, mContext);
				FacebookHelper.sharedHelper().onCreate(savedInstanceState);
			} else {
				Log.e(TAG, "Java::initFacebook app id not specified in params"); 
			}
		}		
	}
	
	private void initGPlus() {
		if(mContext != null && mParams.get("gplus") != null) {
			// storeUrl is set before setup and stays null when the "appStoreUrl" define is absent.
			GPlusHelper.storeUrl = mParams.get("appStoreUrl"); 
			GPlusHelper.sharedHelper().setup(this);
		}
	}

	/**
	 * Loads a default container bundled as the raw resource named gtm_default_container and stores
	 * the loaded holder for containerStringForKey. Until the callback has run, that lookup returns
	 * "". The "tagManagerID" define may be null if it was not given.
	 */
	private void initGTagManager() {
		if(mContext != null && mParams.get("tagManager") != null) {
			String id = mParams.get("tagManagerID");
			Log.d(TAG, "Java::initGTagManager id=" + id);
			
		    TagManager tagManager = TagManager.getInstance(this);
		    
		    // Modify the log level of the logger to print out not only
		    // warning and error messages, but also verbose, debug, info messages.
		    tagManager.setVerboseLoggingEnabled(true);
		    // getIdentifier resolves the resource by name at runtime and returns 0 when the app
		    // ships no such raw file. That 0 is what sends control to the error branch.
		    int contRes = mContext.getResources().getIdentifier("gtm_default_container", "raw", mContext.getPackageName());
		    if(contRes != 0) { 
			    // The trailing 2 and TimeUnit.SECONDS give the result callback a two-second limit
			    // for the container to load.
			    tagManager.a(id,contRes)
					.setResultCallback(new ResultCallback<ContainerHolder>() {
				        @Override
				        public void onResult(ContainerHolder holder) {
				            // The holder is stored before the check below, so a container that
				            // fails that check is still what later key lookups read.
				            ContainerHolderSingleton.setContainerHolder(holder);
				            holder.c();

				            if (!holder.b().e()) {
				        	Log.e(TAG, "Java::setResultCallback - failure loading container");

				            }
				        }
				    }, 2, TimeUnit.SECONDS);
		    } else {
		    	 Log.e(TAG, "Java::initGTagManager - invalid itemID"); 
		    }
		}
	}
	
	/**
	 * Paired with handleOnStop in onStop. Both run only when the "gplus" define is present.
	 */
	@Override 
	protected void onStart() {
		Log.d(TAG, "Java::onStart");
	    super.onStart();
	    if(mParams.containsKey("gplus")) GPlusHelper.sharedHelper().handleOnStart(this); 
	  
	  }

	@Override 
	protected void onStop() {
		Log.d(TAG, "Java::onStop");
	    super.onStop();
	    if(mParams.containsKey("gplus")) GPlusHelper.sharedHelper().handleOnStop();
	  
	}	
	
	/**
	 * Each helper is resumed before super.onResume. With "mediaControls" present, audio focus is
	 * re-requested and the media session is registered again; registerRemoteControls does not
	 * build a second session while one exists. Immersive mode is reapplied on every resume when
	 * fullscreen is set.
	 */
	@Override protected void onResume() {
		Log.d(TAG, "Java::onResume"); 
		if(gpsTracker != null) gpsTracker.start(); 
		if(mParams.containsKey("facebook")) FacebookHelper.sharedHelper().onResume();
		if(mParams.containsKey("gplus")) GPlusHelper.sharedHelper().handleOnStart(this);
		if(mParams.containsKey("mediaControls")) setMediaControlsEnabled(true);

		if(fullscreen) setImmersiveMode(true);
		super.onResume();
	}
	/**
	 * The GPS tracker is stopped while paused, and onResume restarts it when it still exists.
	 */
	@Override protected void onPause() {
		Log.d(TAG, "Java::onPause"); 
		if(gpsTracker != null) gpsTracker.stop(); 
		if(mParams.containsKey("facebook")) FacebookHelper.sharedHelper().onPause(); 
		super.onPause();
	}	

	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Forwarded after super so the Facebook helper's state is written into the same bundle
	    // that onCreate later passes back to it.
	    if(mParams.containsKey("facebook")) FacebookHelper.sharedHelper().onSaveInstanceState(outState);
	}


	/**
	 * Drops the static sound, download and GPS references, so after a restart the next initApp
	 * must create them again. mContext is cleared just before super.onDestroy, so static calls
	 * arriving afterwards get their defaults instead of touching the destroyed activity.
	 */
	@Override protected void onDestroy() { 
		Log.d(TAG, "Java::onDestroy"); 
		
		if(soundMixer != null) {
			soundMixer = null; 
		}
		if(downloader != null) {
			downloader = null; 
		}
		if(gpsTracker != null) {
			gpsTracker = null; 
		}
		if(mParams.containsKey("facebook")) FacebookHelper.sharedHelper().onDestroy();

		mContext = null;
		super.onDestroy(); 		
	} 
	
	/**
	 * Google+ gets the first chance at the result, and Facebook sees it only when "gplus" is
	 * absent or that helper did not consume it. Immersive mode is reapplied afterwards because
	 * control is returning from another activity.
	 */
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "Java::onActivityResult - " + requestCode);
		boolean consumed = false; 

		//we need to pass on to our social networks
	    if(mParams.containsKey("gplus")) {
	    	consumed = GPlusHelper.sharedHelper().handleOnActivityResult(requestCode, resultCode, data); 
	    	if(consumed) Log.d(TAG, "onActivityResult handled by GPlusHelper.");	
	    }
	    if(consumed == false) {
	        if(mParams.containsKey("facebook") && FacebookHelper.sharedHelper().onActivityResult(requestCode, resultCode, data)) {
	        	Log.d(TAG, "onActivityResult handled by FacebookHelper.");	
	        }
	    }
	    
		if(fullscreen) {
			Log.d(TAG, "onActivityResult called setImmersiveMode"); 
			setImmersiveMode(true); 
		}
	}
	
	/**
	 * Short-named static logging shims, each forwarding to the same-package Log with the caller's
	 * tag. These five have the same shape.
	 */
	public static void e(String tag, String args) {
		Log.e(tag, args);
		
	}
	
	public static void i(String tag, String args) {
		Log.i(tag,args); 
	}
	
	public static void v(String tag, String args) {
		Log.v(tag, args); 
	}
	
	public static void w(String tag, String args) {
		Log.w(tag, args);
	}

	public static void d(String tag, String args) {
		Log.d(tag, args);
	}
	

	/**
	 * Returns 0 when no activity exists, so callers sizing views must treat 0 as unknown.
	 */
	public static int getWidthInPixels() {
		if(mContext != null) {
			return mContext.getResources().getDisplayMetrics().widthPixels; 
		} else { 
			return 0; 
		}
	}

	public static int getHeightInPixels() {
		if(mContext != null) {
			return mContext.getResources().getDisplayMetrics().heightPixels; 
		} else {
			return 0; 
		}
	}	
	
	/**
	 * Display density, for example 2.0 on an xhdpi screen. It is 0.0f without an activity, so
	 * multiplying by it yields 0.
	 */
	public static float getScale() {
		if(mContext != null) {
			return mContext.getResources().getDisplayMetrics().density; 
		} else {
			return 0.0f;
		}
	}
	
	/**
	 * The release string comes from a static Build field. Any exception leaves the "" default in
	 * place.
	 */
	public static String getDeviceVersion() {
		String version = ""; 
		try {
			version = Build.VERSION.RELEASE;
		} catch (Exception e) {  
		}
		return version; 
	}
	
	public static String getDeviceModel() {
		String productName = ""; 
		try {
			productName = Build.MODEL;
		} catch (Exception e) { 
		}
		return productName; 
	}
	
	/**
	 * Computed once and cached in myID. It joins ANDROID_ID, the Wi-Fi MAC text and a run of Build
	 * fields, then hashes them into 32 hex characters. Unlike its neighbours it does not test
	 * mContext, so callers need a live activity. If MD5 is unavailable the hash is "", the cache
	 * test fails, and the whole computation repeats on the next call.
	 */
	public static String getDeviceID() {
		if(myID.length() > 0) return myID; 
		
		String android_id = Secure.getString(mContext.getContentResolver(), Secure.ANDROID_ID); 
		// Concatenating with "" turns a null id into the four letters null, so the string built
		// below never throws on a missing value.
		android_id = "" + android_id;
		WifiManager m = (WifiManager) mContext.getSystemService (Context.WIFI_SERVICE);
		WifiInfo info = m.getConnectionInfo ();
		String macAddress = "" + info.getMacAddress();
		
		// CPU_ABI and DEVICE are joined with no dash between them, while every other field is
		// separated by "-". Changing the separators would change every device's id.
		String chars = android.os.Build.BOARD + "-" + android.os.Build.BRAND + "-" + android.os.Build.CPU_ABI + android.os.Build.DEVICE + "-" 
				+ android.os.Build.DISPLAY + "-" + android.os.Build.HOST + "-" + android.os.Build.ID + "-" + android.os.Build.MANUFACTURER + "-"
				+ android.os.Build.MODEL + "-" + android.os.Build.PRODUCT + "-" + android.os.Build.TAGS + "-" + android.os.Build.TYPE + "-"
				+ android.os.Build.USER; 
		
		String store = android_id + macAddress + chars; 
        store = getMd5(store);
        Log.d(TAG, "Java::getDeviceID hashed=" + store);
		myID = store; 
		return myID; 
	}	
	
	/**
	 * Starts at 1, grows by one per scheduled notification and is sent as an extra. It is not
	 * persisted, so it restarts at 1 in each new process.
	 */
	private static int notificationID = 1; 
	private static String myID = ""; 
	
	/**
	 * Schedules a wake-up broadcast for seconds from now. The action is the package name plus
	 * ".NOTIFICATION", and removeNotifications rebuilds that same action to cancel it. It does
	 * nothing without an activity or an AlarmManager.
	 */
	static void addNotification(String message, String file, int seconds) {
		if(mContext != null) {
			//get the alarm manager 
		    AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		    if(alarmManager == null) {
		    	Log.e(TAG, "Failed to find AlarmManager"); 
		    	return; 
		    }
		    Log.d(TAG, "Java::addNotification id=" + notificationID + " seconds=" + seconds + " message=" + message + " sound=" + file);
			Intent intent = new Intent(mContext.getPackageName() + ".NOTIFICATION"); //this has format package_name.NOTIFICATION
	        intent.putExtra("notificationID", notificationID); 
	        intent.putExtra("message", message); 
	        intent.putExtra("sound", file); 
	        intent.putExtra("seconds", seconds);
	        intent.putExtra("appName", getAppName()); 
	        notificationID++; 
	        
	        // PendingIntent matching ignores extras, so with request code 0 and this action every
	        // call resolves to the same PendingIntent. FLAG_UPDATE_CURRENT writes this call's
	        // extras into it, and that same match is what lets removeNotifications find it.
	        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	       	// The 1000L forces long arithmetic. For example, 3,000,000 seconds times 1000 is
	       	// 3,000,000,000, which would overflow an int multiplication before it is added to the
	       	// current time.
	       	alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (seconds * 1000L), pendingIntent);
		}
	}
	
	/**
	 * Cancels the pending alarm by rebuilding an equal PendingIntent, then clears every
	 * notification the app is showing. That includes the media notification with
	 * MEDIA_NOTIFICATION_ID.
	 */
	static void removeNotifications() {
		if(mContext != null) {
			AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
			NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			Log.d(TAG, "Java::removeNotifications");
			if(alarmManager != null) {
				Intent intent = new Intent(mContext.getPackageName() + ".NOTIFICATION"); //this has format package_name.NOTIFICATION
				alarmManager.cancel(PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));		
		}
			if(notificationManager != null) {
				notificationManager.cancelAll(); 
			}
		}
	}
	
	/**
	 * PHONE_TYPE_NONE means there is no telephony radio, so any other type counts as a phone. It
	 * returns false without an activity.
	 */
	public static boolean isPhoneAvailable() {
		if(mContext != null) {
			TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			int type = manager.getPhoneType(); 
			if(type != TelephonyManager.PHONE_TYPE_NONE) {
				return true;
			}
		}
		return false; 
	}
	
	/**
	 * Sound wrappers return 0, 0.0f or "" and ignore play and stop requests until initApp has
	 * created the mixer with the "soundmixer" define.
	 */
	public static float getSoundPos(String file) {
		return (soundMixer == null) ? 0.0f : soundMixer.getSoundPos(file); 
	}
	public static float getSoundDuration(String file) {
		return (soundMixer == null) ? 0.0f : soundMixer.getSoundDuration(file); 
	}
	public static int getSoundStatus(String file) {
		return (soundMixer == null) ? 0 : soundMixer.getSoundStatus(file); 
	}
	public static void playSound(String file) {
		if(soundMixer != null) soundMixer.playSound(file);
	}
	
	public static String getSounds() {
		return (soundMixer == null) ? "" : soundMixer.getSounds(); 
	}

	/**
	 * A second call replaces the mixer with a new instance. Nothing stops the old one here.
	 */
	protected static void initSoundMixer() {
		if(mContext != null) {
			Log.d(TAG, "Java::initSoundMixer");
			soundMixer = new SoundMixer(mContext); 
		}
	}
	
	public static void setupSound(String file) {
		if(soundMixer != null) {
			soundMixer.setupSound(file);
		}
	}

	public static void stopSound(String file) {
		if(soundMixer != null) {
			soundMixer.stopSound(file);
		}
	}
	
	public static void stopSounds() {
		if(soundMixer != null) {
			soundMixer.stopSounds();
		}
	}
	
	public static void setSoundPos(String file, float pos) {
		if(soundMixer != null) {
			soundMixer.setSoundPos(file, pos);
		}
	}
	
	/**
	 * Download wrappers give "" or false, or do nothing, while the downloader is null, which is
	 * the case before the "downloader" define reaches initApp and after onDestroy.
	 */
	public static String getDownloads() {
		if(downloader == null) return ""; 
		
		return downloader.getDownloads(); 
	}
	
	/**
	 * Requires mContext, because the downloader is built around the activity context.
	 */
	protected static void initDownloader() {
		if(mContext != null) {
			Log.d(TAG, "Java::initDownloader");
			downloader = new Downloader(mContext);

		}
	}

	public static void requestDownload(String url, String guid) {
		if(downloader != null) downloader.requestDownload(url, guid); 
	}
	
	public static void cleanupCookies() {
		if(downloader != null) downloader.cleanupCookies(); 
	}
	
	public static void resetDownload(String guid) {
		if(downloader != null) downloader.resetDownload(guid);
	}

	public static boolean isDownloading() {
		return (downloader == null) ? false : downloader.isDownloading(); 
	}

	public static boolean isDownloadUpdated() {
		return (downloader == null) ? false : downloader.isDownloadUpdated(); 
	}

	/**
	 * Every game-service method from here on has the same shape: return a default when the
	 * activity or registry is missing, look up the service by id, and return the same default when
	 * the id is unknown.
	 */
	public static boolean canGameAward(String id) {
		if(mContext == null || gameServices==null) return false; 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.canAward(); 
		return false; 
	}
	
	public static boolean canGameMatch(String id) {
		if(mContext == null || gameServices==null) return false; 

		Log.d(TAG, "Java::canGameMatch - " + id); 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.canMatch(); 
		return false; 
	}
	
	public static boolean haveGameTurnNotification(String id) {
		if(mContext == null || gameServices==null) return false; 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.haveTurnNotification(); 
		return false; 
	}
	
	public static String getGameNotificationId(String id) {
		if(mContext == null || gameServices==null) return ""; 
		Log.d(TAG, "Java::getNotificationId - " + id); 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.getNotificationId(); 
		return ""; 
	}
	
	public static boolean haveGameMatch(String id) {
		if(mContext == null || gameServices==null) return false; 
		Log.d(TAG, "Java::haveGameMatch - " + id); 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.haveMatch(); 
		return false; 
	}
	
	public static String getGameMatch(String id) {
		if(mContext == null || gameServices==null) return ""; 
		Log.d(TAG, "Java::getGameMatch - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.getMatch(); 
		return "";
	}
	
	public static int getGameMatchCount(String id) {
		if(mContext == null || gameServices==null) return 0; 
		Log.d(TAG, "Java::getGameMatchCount - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.getMatchCount(); 
		return 0; 
	}
	
	public static void setGameMatch(String id, String match) {
		if(mContext == null || gameServices==null) return; 
		// match.length() is evaluated in the log line, so a null match throws here before the
		// service is looked up.
		Log.d(TAG, "Java::setGameMatch - " + id + " bytes: " + match.length());

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.setMatch(match); 
	}
	
	public static boolean canInvite(String id) {
		if(mContext == null || gameServices==null) return false; 
		Log.d(TAG, "Java::canInvite - " + id); 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.canInvite(); 
		return false;
	}
	
	public static void sendInvites(String gameId, String invites) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::sendInvites - " + gameId); 

		GameServices.GameService gs = gameServices.get(gameId); 
		if(gs != null) gs.sendInvites(invites); 
	}

	/**
	 * Returns 0 in all three fallback cases: no activity, no registry, or an unknown gameId.
	 */
	public static int sentInvites(String gameId) {
		int sent = 0; 
		if(mContext == null || gameServices==null) return sent; 
		Log.d(TAG, "Java::sentInvites - " + gameId);

		GameServices.GameService gs = gameServices.get(gameId); 
		if(gs != null) sent = gs.sentInvites(); 
		return sent; 
	}
	
	public static void setupGameNotificationMatch(String gameId) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::setupGameNotificationMatch - " + gameId); 
	
		GameServices.GameService gs = gameServices.get(gameId); 
		if(gs != null) gs.setupNotificationMatch(); 
	}
	
	public static boolean isGameAuthenticated(String id) {
		if(mContext == null || gameServices==null) return false; 
		Log.d(TAG, "Java::isGameAuthenticated - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.authenticated(); 
		return false;
	}
	
	public static void newGameMatch(String id) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::newGameMatch - " + id); 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.newMatch(); 
	}
	
	public static void findGameMatch(String id) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::findGameMatch - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.findMatch(); 
	}
	
	public static void deleteGameTurnNotification(String id) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::deleteGameTurnNotification - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.deleteTurnNotification(); 
	}
	
	public static String getGameUser(String id) {
		if(mContext == null || gameServices==null) return ""; 
		Log.d(TAG, "Java::getGameUser - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.getUser(); 
		return ""; 
	}
	
	public static String getGameUserId(String id) {
		if(mContext == null || gameServices==null) return ""; 
		Log.d(TAG, "Java::getGameUserId - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.getUserId(); 
		return ""; 
	}
	
	/**
	 * Only the positive result is logged, so callers that poll this often do not fill the log with
	 * NO entries.
	 */
	public static boolean isGameUpdated(String id) {
		boolean updated = false;
		if(mContext == null || gameServices==null) return false; 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) updated = gs.updated(); 
		if(updated) Log.d(TAG, "Java::isGameUpdated - YES"); 
		return updated; 
	}
	
	public static boolean isGameBusy(String id) {
		boolean busy = false;
		if(mContext == null || gameServices==null) return false; 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) busy = gs.busy();
		if(busy) Log.d(TAG, "Java::isGameBusy - YES"); 
		return busy; 
	}
	
	public static boolean isGameAvailable(String id) {
		boolean available = false; 
		if(mContext == null || gameServices==null) return false; 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) available = gs.available(); 
		Log.d(TAG, "Java::isGameAvailable - " + id + " = " + available); 
		return available; 
	}
	
	public static void reloadGameScores(String id, String scoreSet) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::reloadGameScores - " + id);
		
		GameServices.GameService gs = gameServices.get(id);
		if(gs != null) gs.reload(scoreSet); 
	}
	
	public static void loginGame(String id, boolean preferGrayCircle) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::loginGame - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.login(preferGrayCircle); 
	}
	
	public static void logoffGame(String id, boolean removeFromDevice) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::logoffGame - " + id);

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.logoff(removeFromDevice); 
	}
	
	public static boolean canGameMessage(String id) {
		if(mContext == null || gameServices==null) return false; 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.canMessage(); 
		return false; 	
	}
	
	/**
	 * The service receives invites before matchId, the reverse of this method's parameter order,
	 * with getAppName() inserted as the second argument.
	 */
	public static void sendGameMessage(String id, String message, String matchId, String invites, String icon) {
		if(mContext == null || gameServices==null) return; 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.sendMessage(message, getAppName(), invites, matchId, icon); 
	}
	
	///SCORES
	public static void showGameAwards(String id) {
		// Shows the awards screen of the service with this id. It does nothing when the activity,
		// the registry or the id is missing.
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::showGameAwards - " + id); 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.showAwards(); 
	}
	
	public static void showGameScores(String id, String scoreSet) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::showGameScores - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.showScores(scoreSet); 
	}
	
	public static String getGameScores(String id, String scoreSet) {
		if(mContext == null || gameServices==null) return ""; 
		Log.d(TAG, "Java::getGameScores - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.getScores(scoreSet); 
		return ""; 
	}
	
	/**
	 * Forwards the score unchanged with its score set. Validation, if any, is left to the service.
	 */
	public static void submitGameScore(String id, String set, int score) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::submitScore - " + id + " score: " + score);
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.submitScore(set, score); 
	}
	
	public static void submitGameAward(String id, String award) {
		if(mContext == null || gameServices==null) return; 
		Log.d(TAG, "Java::submitGameAward - " + id + " award: " + award); 
		
		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) gs.submitAward(award); 
	}
	
	public static String getGameTurnDescription(String id) {
		if(mContext == null || gameServices==null) return ""; 
		Log.d(TAG, "Java::getGameTurnDescription - " + id); 

		GameServices.GameService gs = gameServices.get(id); 
		if(gs != null) return gs.getTurnDescription(); 
		return ""; 
	}
	
	/**
	 * The trailing separator lets callers append a file name directly, for example getWritePath()
	 * + "save.dat". The result is "" without an activity or a files directory.
	 */
	public static String getWritePath() {
		if(mContext == null ) return ""; 
		File privateRootDir = mContext.getFilesDir();
		return (privateRootDir==null) ? "" : privateRootDir.getAbsolutePath() + File.separatorChar;
	}

	/**
	 * Same contract as getWritePath but for the cache directory, whose files the system may remove
	 * when space runs low.
	 */
	public static String getCachePath() {
		if(mContext == null ) return ""; 
		File privateRootDir = mContext.getCacheDir();
		return (privateRootDir==null) ? "" : privateRootDir.getAbsolutePath() + File.separatorChar;
	}
	
	/**
	 * Returns versionName from the package manifest. A lookup failure is swallowed and leaves "".
	 */
	public static String getAppVersion() {
		String version = ""; 
		if(mContext == null) return version; 
		
		try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (Exception e) {  }
		return version; 
	}
	
	/**
	 * Resolves the application label through its resource id. When the label is a literal string
	 * rather than a resource, labelRes is 0, getString throws, and the catch leaves "".
	 */
	public static String getAppName() {
		String name = ""; 
		if(mContext == null) return name; 
		try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			int labelRes = pInfo.applicationInfo.labelRes;
			name = mContext.getString(labelRes);
		} catch (Exception e) {  }
		return name; 
	}
	
	/**
	 * Merges a second define string from native into mParams, then creates each helper whose key
	 * is present, in a fixed order. Any exception stops the remaining steps and returns false. For
	 * example, a non-numeric "gameMatchProtocol" makes Integer.parseInt throw inside
	 * initGameServices, so tracking and analytics are never set up.
	 */
	public static boolean initApp(String args) {
		Log.d(TAG, "Java::initApp - " + args); 
		parseParams(args);
		
		boolean success = true; 
		try {
			if(mParams.get("soundmixer") != null) initSoundMixer();
			if(mParams.get("downloader") != null) initDownloader();
			if(mParams.get("gps") != null) initGPS();
			if(mParams.get("gameservices") != null) initGameServices();
			// Photo sizes are only needed by the social helpers, so the size tiers are set when
			// either "facebook" or "gplus" is present.
			if(mParams.get("facebook") != null || mParams.get("gplus") != null) initSocialPhotos(); 
			if(mParams.get("tracking") != null) initTracking();
			if(mParams.get("analytics") != null) initAnalytics(mParams.get("analyticsId"));
			if(mParams.get("screenlockDisabled") != null) {
				Log.d(TAG, "Disabling screen lock"); 
				// FLAG_DISMISS_KEYGUARD lets the window show over a non-secure lock screen. It is
				// set on the window, not the device, so it applies only while this activity is
				// shown.
				mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			}
		} catch(Exception e) {
			Log.e(TAG, "Java::initApp failed - " + e.getMessage());
			success = false; 
		}
		return success;
	}
	
	//create a map with parameters - defined at runtime as a key value string 
	//key1=value1,key2=value2,key3=value3
	private static void parseParams(String params) {
		// Params arrive as comma-separated key=value pairs; "a=1,b,c=x=y" yields a->"1", b->"" and
		// c->"x=y", since only the first '=' splits. A later duplicate key overwrites
		// the earlier one. Keys are never removed, so entries from getDefines survive a later
		// initApp call.
		String split[] = params.split(",");
		for(int t=0; t<split.length; t++) {
			String pairs[] = split[t].split("=", 2);
			// An empty params string still splits into one piece, so an empty key is stored with
			// an empty value. String.split drops trailing empty pieces, so a trailing comma adds
			// nothing.
			if(pairs.length == 1) {
				mParams.put(pairs[0], "");
				Log.v(TAG, "Java::initApp param: " + pairs[0]);
			} else if(pairs.length >= 2) {
				mParams.put(pairs[0], pairs[1]);
				Log.v(TAG, "Java::initApp param: " + pairs[0] + " = " + pairs[1]);
			}
		}	
	}
	
	/**
	 * App store queries always answer false, and the store requests below do nothing in this
	 * class.
	 */
	public static boolean isAppStoreAvailable() {
		return false;
	}
	public static boolean isAppStoreBusy() {
		return false; 
	}
	public static boolean isAppStoreUpdated() {
		return false; 
	}

	public static void requestAppStoreInfo() {
	}

	public static void addAppStoreProduct(String product) {
		
	}

	public static void initIAP() {
	}
	
	/**
	 * When "interstitial" is present, each activation asks for an interstitial to be loaded. With
	 * the default _loadAdInterstitial that request does nothing.
	 */
	public static void activateApp() {
		Log.d(TAG, "Java::activateApp");
		if(mParams.containsKey("interstitial")) {
			loadAdInterstitial();
		}
	}
	
	/**
	 * Replaces any existing tracker with a new one. The old tracker is not stopped here.
	 */
	protected static void initGPS() {
		if(mContext != null ) {
			Log.d(TAG, "Java::initGPS");
			gpsTracker = new GPSTracker(mContext); 
		}
	}

   //location management 
   public static float gps(final String method) {
   	// "device", "get" and "reset" are answered synchronously on the caller's thread. "start",
   	// "stop" and any other string are posted to the UI thread and return 0.0f at once. "get"
   	// returns -1.0f when no tracker exists, so callers can tell that apart from a real distance of
   	// zero. The "device" branch uses mContext without a null test.
   	if(method.equals("device")) {
			if(mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
				Log.d(TAG, "Java::gps device available");
	    	   	return 1.0f;
	   		} else {
	       		Log.d(TAG, "Java::gps device NOT available");
	    	    return 0.0f;
	   		}
		} else if(method.equals("get")) {
       	if(gpsTracker == null) return -1.0f;
       	
       	return gpsTracker.getDistance();
		} else if(method.equals("reset")) {
			Log.d(TAG, "Java::gps " + method);
       	if(gpsTracker != null) gpsTracker.reset(); 
			return 0.0f;
		}
		// Tracker creation and the settings dialog touch UI, so they run on the UI thread. An
		// unrecognised method reaches this runnable and matches neither branch.
		mContext.runOnUiThread(new Runnable() {
	    public void run() {
	    	try{
		       	if(method.equals("start")) {
		       		Log.d(TAG, "Java::gps " + method);
		       		// A tracker may not exist yet when initApp ran without "gps", so "start"
		       		// creates one on demand.
		       		if(gpsTracker == null) gpsTracker = new GPSTracker(mContext); 
		       		gpsTracker.start();
		       		if(!gpsTracker.canGetLocation()) {
		       			gpsTracker.showSettingsAlert();
		       		}
		       	} else if(method.equals("stop")) {
		       		Log.d(TAG, "Java::gps " + method);
		       		if(gpsTracker != null) gpsTracker.stop(); 
		       	}
	    	} catch (Exception e) {
	    		Log.e(TAG, "Java::Exception gps " + e.getMessage());
	    		// Any exception while starting or stopping is shown to the user as a long toast
	    		// rather than propagating.
	    		Toast.makeText(mContext, "GPS Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
	    	}
	    }
		});
		return 0.0f; 
	}	
   
	/**
	 * Ad queries and pause control forward to instance hooks. In this class those hooks return
	 * 0.0f and false, or do nothing.
	 */
	public static float getAdHeight() {
		return (mContext == null) ? 0.0f : mContext._getAdHeight();
	}	
	
   public static boolean isAdPaused() {
   	return (mContext == null) ? false : mContext._isAdPaused(); 
   }
   
   public static void setAdPaused(boolean pause) {
   	if(mContext != null) mContext._setAdPaused(pause);
   }
   
	
	/**
	 * Open url in default broswer.
	 */
	public static void openURL(final String url) {
		// Null or empty URLs are ignored. The view intent is started on the UI thread, and any app
		// registered for the URI's scheme can handle it.
		if(mContext != null) {
	 		Log.d(TAG, "Java::openURL " + url);
			if(url != null && url.length() > 0) {
				mContext.runOnUiThread(new Runnable() {
				    public void run() {
						Uri uri = Uri.parse(url); 
						Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
						mContext.startActivity(viewIntent);
				    } 
				});
			}
	    }
	}
	
	/**
	 * "small" is checked first, so it wins when both it and "tablet" are given. The resulting
	 * thumbnail and photo sizes are: small 32 and 256, tablet or large 128 and 1024, anything else
	 * 64 and 512.
	 */
	protected static void initSocialPhotos() {
		if(mParams.containsKey("small")) {
			FacebookHelper.thumbnailSize = 32; 
			FacebookHelper.photoSize = 256; 
			GPlusHelper.thumbnailSize = 32; 
			GPlusHelper.photoSize = 256; 			
		} else if(mParams.containsKey("tablet") || mParams.containsKey("large")) {
			FacebookHelper.thumbnailSize = 128; 
			FacebookHelper.photoSize = 1024; 
			GPlusHelper.thumbnailSize = 128; 
			GPlusHelper.photoSize = 1024; 			
		} else {
			FacebookHelper.thumbnailSize = 64; 
			FacebookHelper.photoSize = 512; 
			GPlusHelper.thumbnailSize = 64; 
			GPlusHelper.photoSize = 512; 
		}
	}		
	
	/**
	 * Estimates the screen diagonal from pixels divided by dpi on each axis. For example, 1080 by
	 * 1920 pixels at 480 dpi gives 2.25 and 4 inches, and sqrt(5.06 + 16) is about 4.59, so the
	 * result is false. The result is false without an activity.
	 */
	public static boolean isTablet() {
		boolean tablet = false; 
		if(mContext != null) {
				 DisplayMetrics dm = new DisplayMetrics();
			     mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
			     // heightPixels is an int and ydpi a float, so the division is done in floating
			     // point and keeps fractional inches.
			     float y = dm.heightPixels / dm.ydpi;
			     float x = dm.widthPixels / dm.xdpi;
			     //screen diagonal in inches
			     double screenInches = Math.sqrt(x * x + y * y);

			     if(screenInches >= 6) {
			    	 Log.d(TAG, "Java::isTablet - inches: " + screenInches + " = " + "true");
			    	 tablet = true; 
			     } else {
			    	 Log.d(TAG, "Java::isTablet - inches: " + screenInches + " = " + "false");
			     }
		}
		return tablet; 
	}
	
	/**
	 * The protocol override is applied to GPlusHelper before the subclass hook runs, so the hook
	 * already sees the configured version. Integer.parseInt throws on a non-numeric value, and
	 * initApp catches that.
	 */
	protected static void initGameServices() {
		if(mContext != null) {
			Log.d(TAG, "Java::initGameServices");
			gameServices = new GameServices(mContext);
			
			//override default protocol version from param
			if(mParams.containsKey("gameMatchProtocol")) {
				int version = Integer.parseInt(mParams.get("gameMatchProtocol"));
				GPlusHelper.setProtocolVersion(version); 
			}
			
			// Called after the registry exists, so an override can register its services into it.
			mContext._initGameServices();
		}
	}	
	
	/**
	 * Empty here. A subclass supplies its game service set-up.
	 */
	protected void _initGameServices() {
		
	}
		
	/**
	 * Forwards to _initTracking, which is empty in this class.
	 */
	public static void initTracking() {
		if(mContext != null) mContext._initTracking();
	}

	protected void _initTracking() {
		
	}
	
	/**
	 * Each ad entry point delegates to an instance hook, returning false or doing nothing when no
	 * activity exists.
	 */
	public static boolean haveAdInterstitial() {
		return (mContext == null) ? false : mContext._haveAdInterstitial(); 
	}

	public static boolean haveRewardedAdInterstitial() {
		return (mContext == null) ? false : mContext._haveRewardedAdInterstitial(); 
	}
	
	public static boolean showAdInterstitial() {
		return (mContext == null) ? false : mContext._showAdInterstitial(); 
	}
	
	public static void initAdInterstitial(String url) {
		if(mContext != null) mContext._initAdInterstitial(url);
	}
	
	public static void loadAdInterstitial() {
		if(mContext != null) {
			mContext._loadAdInterstitial();
		}
	}
	
	public static void loadRewardedAdInterstitial() {
		if(mContext != null) {
			mContext._loadRewardedAdInterstitial();
		}
	}
	
	public static void showRewardedAdInterstitial() {
		if(mContext != null) {
			mContext._showRewardedAdInterstitial();
		}
	}	
	
	/**
	 * Default hook results: no interstitial available and nothing shown. The load, show and banner
	 * hooks below are empty.
	 */
	protected boolean _haveAdInterstitial() {
		return false; 
	}

	protected boolean _haveRewardedAdInterstitial() {
		return false; 
	}
	
	protected boolean _showAdInterstitial() {
		return false; 
	}
	
	protected void _initAdInterstitial(String url) {

	}
	
	protected void _loadRewardedAdInterstitial() {
		
	}
	
	protected void _loadAdInterstitial() {
		
	}

	protected void _showRewardedAdInterstitial() {
		
	}
	
	public static void showAdBanner(String url) {
		if(mContext != null) mContext._showAdBanner(url);
	}
	
	protected void _showAdBanner(String url) { 
	}
	public static void hideAdBanner() {
		if(mContext != null) mContext._hideAdBanner();
	}
	
	protected void _hideAdBanner() {
		
	}

	/**
	 * Ad unit names default to "" both when no activity exists and when the hook is not
	 * overridden.
	 */
	public static String getBannerName() {
		return (mContext == null) ? "" : mContext._getBannerName();
	}

	protected String _getBannerName() {
		return "";
	}

	public static String getInterstitialName() {
		return (mContext == null) ? "" : mContext._getInterstitialName();
	}

	protected String _getInterstitialName() {
		return "";
	}

	/**
	 * Consent handling is left entirely to _showConsentFormIfNeeded, which is empty here.
	 */
	public static void showConsentFormIfNeeded(boolean force) {
		if(mContext != null) mContext._showConsentFormIfNeeded(force);
	}

	protected void _showConsentFormIfNeeded(boolean force) {

	}


	/**
	 * Sets a static value on SoundMixer, so it works even before initSoundMixer has created a
	 * mixer.
	 */
	public static void setReferer(String url) {
		SoundMixer.setReferer(url); 
	}
	
	public static void setUserAgent(String url) {
		SoundMixer.setUserAgent(url);
	}
	
	/**
	 * Returns the Pictures folder under external storage, with a trailing separator. It creates
	 * the folder when missing and returns "" when storage is absent or unwritable. mkdirs returns
	 * false for a folder that already exists, which is why the existing case is checked first.
	 */
	public static String getPublicSavePath() {
	    File rootPath = Environment.getExternalStorageDirectory(); 
		if(rootPath.exists() && rootPath.canWrite()) {
			File savePath = new File(rootPath.getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator);
			if(savePath.exists() && savePath.canWrite()) {
				return savePath.getAbsolutePath() + File.separator; 
			} else {
				if(savePath.mkdirs() && savePath.canWrite()) {
					return savePath.getAbsolutePath() + File.separator; 
				}
			}
		}
		return ""; 
	}
	
	/**
	 * Only checks existence. A directory at the path also counts as true.
	 */
	public static boolean fileExists(String file) {
		Log.d(TAG, "Java::fileExists for path: " + file);
		File fi = new File(file);
		return fi.exists();
	}

	public static String copyFileToPublic(String path) {
		// Without an activity or with a null path, "" is returned instead of the input.
		if(mContext == null || path == null || path == "") return "";

		// When the write permission is missing, the original path is returned unchanged, so
		// callers can use the return value either way.
		if(mContext.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			Log.e(TAG, "Unable to copy file to public directory: " + "Need permission " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return path;
		}

		String[] parts = path.split("/");
		// The file name is the text after the last "/", so "/data/x/shot.png" becomes shot.png. A
		// file of that name already in the target folder is overwritten by the copy.
		String fileName = parts[parts.length - 1];
		File externalRoot = Environment.getExternalStorageDirectory();
		if(externalRoot.exists() && externalRoot.canWrite()) {
			String publicPath = externalRoot.getAbsolutePath() + File.separator + "Android" + File.separator
					+ "data" + File.separator + mContext.getPackageName() + File.separator;
			File publicDir = new File(publicPath);
			if(publicDir.exists() && publicDir.canWrite()) {
				path = performCopy(path, publicPath + fileName);
			} else if(publicDir.mkdirs() && publicDir.canWrite()) {
				path = performCopy(path, publicPath + fileName);
			}
		}
		return path;
	}

	//returns the destination path on success, otherwise the source path
	public static String performCopy(String source, String destination) {
		// try-with-resources closes both streams whichever way the block ends. A missing source or
		// an I/O error returns the source path, and any partly written destination file is left in
		// place.
		try (FileInputStream in = new FileInputStream(source);
			FileOutputStream out = new FileOutputStream(destination)) {
			// Copies in 1024-byte chunks. read returns -1 only at end of file, and each write uses
			// the count actually read, so the last short chunk is not padded.
			byte[] buffer = new byte[1024];
			while(true) {
				int read = in.read(buffer);
				if(read == -1) break;
				out.write(buffer, 0, read);
			}
			return destination;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return source;
	}

	public static String getCustomURLData() {
		// Returns "" without an activity, intent or data URI.
		if(mContext == null || mContext.getIntent() == null || mContext.getIntent().getData() == null) return "";

		// The data and action are cleared after reading, so a later call returns "" until a new
		// intent arrives with data.
		String data = mContext.getIntent().getDataString();
		//consume the data so it is only reported once
		mContext.getIntent().setData(null);
		mContext.getIntent().setAction("");
		return data;
	}

	/**
	 * Returns "" until the Tag Manager result callback has stored a holder, or when no activity
	 * exists.
	 */
	public static String containerStringForKey(String key) {
		if(mContext == null) return "";
		if(ContainerHolderSingleton.getContainerHolder() == null) {
			Log.e(TAG, "Java::containerStringForKey - container holder is null");
			return "";
		}
		Log.d(TAG, "Java::containerStringForKey - " + key);
		return ContainerHolderSingleton.getContainerHolder().c().b(key);
	}

    /**
     * Both more-apps calls do nothing in this class.
     */
    public static void cacheMoreApps() {
    }
    public static void showMoreApps() {
    }

    /**
     * Implemented in the native library. It hands a push notification payload to the game.
     */
    public static native void dispatchPushNotification(String test);

    /**
     * Creates the like view only on the first call, so url is applied only then and later calls
     * just move the button. x is the horizontal centre and y the top edge. For example, density
     * 2.0 and x 400 give a width of 136 pixels and a left edge of 332.
     */
    public static void showFBLikeButton(String url, final float x, final float y) {
		if(mContext != null && mAccessoryViewContainer != null) {
	    	Log.d(TAG, "Java::showFBLikeButton url: " + url + ", x: " + x + ", y: " + y);
			 //facebook	   
	        boolean created = false; 
	        if(fbLikeButton == null) created = true; 
	        
	        //INITIALIZATION 
	        if(created) {	  
	        	fbLikeButton = new LikeView(mContext);
	        	fbLikeButton.setObjectId(url);
	        	fbLikeButton.setHorizontalAlignment(LikeView.HorizontalAlignment.LEFT);
	        	fbLikeButton.setLikeViewStyle(LikeView.Style.BOX_COUNT);
	    	}

	        float scale = mContext.getResources().getDisplayMetrics().density;
	        final float width = scale * 68;
	        final float height = scale * 30;

	        //create the new layout params
	        final AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) height, (int)(x - (width/2.0f)), (int)y);
	        // A final copy of created is made so the posted runnable sees the value from this
	        // call. Adding a view that is already in the container would fail, so an existing
	        // button only gets new layout params.
	        final boolean createdReference = created; 
			mContext.runOnUiThread(new Runnable() {
			public void run() {
				if(createdReference) {
					mAccessoryViewContainer.addView(fbLikeButton, lp);
				} else {
					fbLikeButton.setLayoutParams(lp);
				}
			}});
		}
    }

    /**
     * The null test is repeated inside the runnable because two posted hides can run in turn, and
     * the second must find the button already removed.
     */
    public static void hideFBLikeButton() {
    	Log.d(TAG, "Java::hideFBLikeButton");
		if(mContext != null && fbLikeButton != null) {
			mContext.runOnUiThread(new Runnable() {
			public void run() {
				if(fbLikeButton != null) {
					mAccessoryViewContainer.removeView(fbLikeButton);
					fbLikeButton = null;
				}
			}});
		}
    }
    
    protected float _getAdHeight() {
    	return 0.0f;
    }
    
    protected boolean _isAdPaused() { return false; }
    protected void _setAdPaused(boolean pause) { }
    
    /**
     * Stores the id and creates the tracker used by every sendGA method. The ExceptionReporter
     * wraps the current default handler, so uncaught exceptions are reported and then still passed
     * on to that handler.
     */
    protected static void initAnalytics(String id) {
        if (mContext != null) {
            Log.d(TAG, "Java::initAnalytics - id:" + id);
            mAnalyticsId = id;

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
            mGATracker = analytics.newTracker(mAnalyticsId);
            if(mParams.containsKey("ads")) {
            	mGATracker.a(true); //enable advertising 
            }
            
			Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(mGATracker, Thread.getDefaultUncaughtExceptionHandler(), mContext));
        }
    }

	public static native void dispatchCustomEvent(String test);
	
	/**
	 * Overload that sends an event value of 0.
	 */
	public static void sendGAEvent(final String category, final String action, final String label) { 
		if(mContext != null) sendGAEvent(category, action, label, 0); 
	}
	
	/**
	 * The builder's fields become one map that is sent as a single hit. Nothing is sent before
	 * initAnalytics or without an activity.
	 */
	public static void sendGAEvent(final String category, final String action, final String label, final long value) { 
		if(mContext != null && mGATracker != null) {
		    Log.d(TAG, "Java::sendGAEvent - category=" + category + " action=" + action + " label=" + label + " value=" + value);
		    //build the map of values 
		    HitBuilders.EventBuilder b = new HitBuilders.EventBuilder(); 
		    b.a(category);
		    b.b(action);
		    b.c(label); 
		    b.setValue(value); 
		    Map<String, String> params = b.build();
		    mGATracker.send(params);
        }
	}
	
	/**
	 * Sets the screen name on the tracker before sending, so the name stays attached to hits sent
	 * after this view.
	 */
	public static void sendGAView(final String screenId) { 
		if(mContext != null && mGATracker != null) {
	        Log.d(TAG, "Java::sendGAView - " + screenId); 
	        mGATracker.a(screenId);
		    mGATracker.send(new n().a());

        }
	}
	
	
	/**
	 * The billing name comes from the "store" define, or "iap" when that is missing. Two hits are
	 * sent in order, a transaction and then a single-quantity item, both keyed by the same id.
	 */
	public static void sendGAMarketPurchase(final String category, final String id, final String sku, final String name, final double price) { 
		if(mContext != null && mGATracker != null) {
	        Log.d(TAG, "Java::sendGAMarketPurchase - id=" + id + " sku=" + sku + " name=" + name + " category=" + category + " price=" + price);
	        String billing = "iap"; 
	        if(mParams.containsKey("store")) billing = mParams.get("store");
	        Map<String, String> params = new HitBuilders.TransactionBuilder().a(id).b(billing).a(price).b(0.0).c(0.0).c("").build();
	        Map<String, String> params2 = new HitBuilders.ItemBuilder().a(id).b(name).c(sku).d(category).setPrice(price).setQuantity(1).e("").build();
        
	        mGATracker.send(params); 
	        mGATracker.send(params2);
		}
	}
	/**
	 * Only logs an error. No metric is sent.
	 */
	public static void sendGAMetric(int metricIndex, final String screenInfo) {
		if(mContext != null && mGATracker != null) {
			Log.e(TAG, "sendGAMetric - custom metric sending not yet implemented.");
		}
	}
	
	/**
	 * Does not test mContext, so it may only run while an activity exists.
	 * setMediaControlsEnabled(false) calls it.
	 */
	private static void removeMediaNotification() {
		NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(MEDIA_NOTIFICATION_ID);
	}
	
	/**
	 * Returns null without an activity, and shareMessage tests for that before starting anything.
	 * Otherwise it wraps the intent in the system chooser.
	 */
	public static Intent createCustomChooser(Intent intent, final String property) { 
		if(mContext == null) return null; 
		return Intent.createChooser(intent, "Share to:");
	}
	
	/**
	 * Built and started on the UI thread. For HTML, the raw markup goes in EXTRA_HTML_TEXT and the
	 * Html.fromHtml rendering in EXTRA_TEXT, so apps that read only plain text still get readable
	 * content.
	 */
	public static void sendMail(final String to, final String title, final String message, final String attachment, final boolean html) {
		if(mContext != null) {
			Log.d(TAG, "Java::sendMail to=" + to + " attachment=" + attachment + " html=" + html);
			mContext.runOnUiThread(new Runnable() {
			    public void run() {
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType(html ? "text/html" : "text/plain");
					if(to != null) emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ to });
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
					
					if(message != null) {
						if(html) emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, message);
						emailIntent.putExtra(Intent.EXTRA_TEXT, html ? Html.fromHtml(message) : message);
					}
				
					if(attachment != null && attachment.length() > 0)  {
						// The attachment is shared as a file URI, with
						// FLAG_GRANT_READ_URI_PERMISSION added so the receiving app may read it.
						emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(attachment))); 
						emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); 
					}

					mContext.startActivity(Intent.createChooser(emailIntent, "Share to:"));
			    } 
			});
	    }
	}

	public static void shareMessage(final String message, final String photo, final String url) {
		if(mContext != null) {
			Log.d(TAG, "Java::shareMessage=" + message + " photo=" + photo + " url=" + url);
			mContext.runOnUiThread(new Runnable() {
			    public void run() {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					String text = (message == null) ? "" : message;
					if(url != null && url.length() > 0) text = text + " " + url;
					shareIntent.putExtra(Intent.EXTRA_TEXT, text);
					if(photo != null && photo.length() > 0) {
						shareIntent.setType("image/*");
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photo)));
					} else {
						shareIntent.setType("text/plain");
					}
					Intent chooser = createCustomChooser(shareIntent, "");
					if(chooser != null) mContext.startActivity(chooser);
			    }
			});
		}
	}

	/**
	 * setPackage limits the intent to the com.facebook.katana package. When that package is not
	 * installed, startActivity throws ActivityNotFoundException, which is caught and logged.
	 */
	public static void shareMessageToFacebook(final String message, final String photo) {
		if(mContext != null) {
			Log.d(TAG, "Java::shareMessageToFacebook: " + message + " with photo: " + photo);
			mContext.runOnUiThread(new Runnable() {
			    public void run() {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_TEXT, message);
					if(photo != null && photo.length() > 0) {
						shareIntent.setType("image/*");
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photo)));
					} else {
						shareIntent.setType("text/plain");
					}
					shareIntent.setPackage("com.facebook.katana");
					try {
						mContext.startActivity(shareIntent);
					} catch(ActivityNotFoundException e) {
						Log.e(TAG, "Java::shareMessageToFacebook - app not available");
					}
			    }
			});
		}
	}

	/**
	 * Same flow as the Facebook share but restricted to the com.twitter.android package. A missing
	 * app is only logged.
	 */
	public static void shareMessageToTwitter(final String message, final String photo) {
		if(mContext != null) {
			Log.d(TAG, "Java::shareMessageToTwitter: " + message + " with photo: " + photo);
			mContext.runOnUiThread(new Runnable() {
			    public void run() {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_TEXT, message);
					if(photo != null && photo.length() > 0) {
						shareIntent.setType("image/*");
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photo)));
					} else {
						shareIntent.setType("text/plain");
					}
					shareIntent.setPackage("com.twitter.android");
					try {
						mContext.startActivity(shareIntent);
					} catch(ActivityNotFoundException e) {
						Log.e(TAG, "Java::shareMessageToTwitter - app not available");
					}
			    }
			});
		}
	}
	
	/**
	 * Acts only on API 19 and above. true applies every flag from getImmersiveUiFlags, and false
	 * clears all system UI flags at once. Failures are logged and never propagate to lifecycle
	 * callers.
	 */
	private void setImmersiveMode(boolean state) {
	    try {
	    	if(Build.VERSION.SDK_INT >= 19) {
	    		Log.d(TAG, "Java::setImmersiveMode = " + state);

	    		View decorView = getWindow().getDecorView();
			   	if (state) {
					decorView.setSystemUiVisibility(getImmersiveUiFlags());
				} else {
					decorView.setSystemUiVisibility(0);
				}
			}	    	
	    } catch(Exception e) { 
	    	Log.e(TAG, "Failed to set immersive mode: " + e.getMessage());
	    }
	}
	
	//Add listener to set fullscreen
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
		 // Focus returns after dialogs and other windows close, so immersive mode is applied again
		 // then, only when fullscreen is set.
		 Log.d(TAG, "Window Changed Focus = " +hasFocus);
		 super.onWindowFocusChanged(hasFocus);
		 if(hasFocus && fullscreen) setImmersiveMode(true);
	 }
	 
	 @Override
	 public void onBackPressed() {
	    Log.d(TAG, "Java::onBackPressed");
	    // Leaves the default back handling of the parent untouched. The log line is the only
	    // addition.
	    super.onBackPressed();
	 }

	 /**
	  * Volume presses reapply immersive mode when fullscreen is set. The event still goes to
	  * super, so the volume change itself happens as normal.
	  */
	 @Override
	 public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && fullscreen) {
			setImmersiveMode(true);
		}

	    return super.onKeyDown(keyCode, event);
	 }

	
	 
	 /**
	  * Builds the flags by API level. Since setImmersiveMode calls this only on API 19 and above,
	  * all three groups apply there, ending with IMMERSIVE_STICKY so bars revealed by a swipe hide
	  * again.
	  */
	 private int getImmersiveUiFlags() {

		 int flags = 0;
		 if (Build.VERSION.SDK_INT >= 14) {
			 flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		 }
		 if (Build.VERSION.SDK_INT >= 16)
		 {
			 flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
					 | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		 }
		 if (Build.VERSION.SDK_INT >= 19)
		 {
			 flags = flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		 }
		 return flags;
	}
	 
	 /**
	  * Returns a 32-character lowercase hex MD5 of the string's bytes in the platform default
	  * charset, or "" when MD5 cannot be obtained.
	  */
	 private static final String getMd5(final String in) {
			String digest = null;
			try {
				 MessageDigest digester = MessageDigest.getInstance("MD5");
				 digester.update(in.getBytes());
				 byte[] bytes = digester.digest();
	 
				 //stringify MD5
				 final StringBuffer hexString = new StringBuffer();
				 for( int i = 0; i < bytes.length; ++i ) {
					 // Masking with 0xFF keeps a negative byte from sign-extending. For example,
					 // byte -1 becomes "ff" rather than "ffffffff". The padding turns 0x0a's "a"
					 // into "0a", so every byte gives exactly two characters.
					 String hex = Integer.toHexString(bytes[i] & 0xFF);
					 while(hex.length()<2) hex = "0" + hex; //make sure we dont skip a 0 in front of the digit for hashing consistency
					 hexString.append(hex);
				 }
				 digest = hexString.toString();
	 
			 } catch( Exception e ) {
				 Log.e(TAG, "MD5 is not available for hashing");
				 digest = "";
			 }
	 
			 return digest;
	 }
	 
	 /**
	  * Needs the write permission and returns early without it. The .nomedia file is created only
	  * when the data folder itself was missing, so an existing folder is left as it is.
	  */
	 private void createAppDataDirectory(Context activity) {
		if(activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			Log.e(TAG, "Unable to create app data directory: " + "Need permission " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return;
		}

		try {
			File externalRoot = Environment.getExternalStorageDirectory();
			String path = externalRoot.getAbsolutePath() + File.separator + "Android"
							+ File.separator + "data" + File.separator + activity.getPackageName();


			File appPath = new File(path);
			if (!appPath.exists()) {
				boolean result = appPath.mkdirs();
				Log.d(TAG, "Java::createAppDataDirectory - data directory path=" + path + " result=" + result);

				final String noMediaPath = path + File.separator + ".nomedia";
				File noMediaFile = new File(noMediaPath);
				if(!noMediaFile.exists()) {
					boolean noMediaResult = noMediaFile.createNewFile();
					Log.d(TAG, "Java::createAppDataDirectory - .nomedia file path=" + noMediaPath + " result=" + noMediaResult);
				}
			}
		} catch(Exception e) {
			Log.e(TAG, "Failed to register app data directory: " + e.getMessage());
		}
	}


	//Audio Focus Interface
	@Override
	public void onAudioFocusChange(int focusChange) {
		// The switch only names the change for the log. The actions follow below and depend on
		// just three of the cases.
		String focusName;
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				focusName = "AUDIOFOCUS_GAIN";
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
				focusName = "AUDIOFOCUS_GAIN_TRANSIENT";
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
				focusName = "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				focusName = "AUDIOFOCUS_LOSS";
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				focusName = "AUDIOFOCUS_LOSS_TRANSIENT";
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				focusName = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
				break;
			default:
				focusName = "Unknown";
				break;
		}
		Log.d(TAG, "java::AudioFocus changed to " + focusName + "(" + focusChange + ")");

		// Permanent loss pauses the game's audio through native code and marks the media state as
		// not playing. Transient "can duck" losses and transient gains are only logged.
		if(focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			handleRemotePauseEvent();
			setMediaStatePlaying(false);
		} else if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			// The interrupted state is recorded only on the first transient loss, so repeated
			// losses do not clear it. Without a sound mixer nothing was playing.
			if(!mMediaInterrupted) mMediaInterrupted = soundMixer != null && soundMixer.areSoundsPlaying();
			Log.d(TAG, "java::Pausing audio for loss transient. Interrupted=" + mMediaInterrupted);
			handleRemotePauseEvent();
		} else if(focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			// Play resumes on regaining focus only when a transient loss found sounds playing. The
			// flag is then cleared so later gains do nothing.
			if(mMediaInterrupted) {
				Log.d(TAG, "java::Resuming audio from interruption.");
				handleRemotePlayEvent();
				mMediaInterrupted = false;
			}
		}
	}

	/**
	 * Set on the first transient focus loss, read and cleared on AUDIOFOCUS_GAIN.
	 */
	private static boolean mMediaInterrupted = false;

	/**
	 * Returns false without the "mediaControls" define. Otherwise this activity is registered as
	 * the focus listener for the music stream, and the result is true only when the request is
	 * granted.
	 */
	public static boolean requestAudioFocus() {
		boolean hasFocus = false;
		if(mParams.containsKey("mediaControls")) {
			Log.d(TAG, "java::Requesting Audio focus");
			AudioManager am = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
			hasFocus = am.requestAudioFocus(mContext, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
			Log.d(TAG, "java::Audio Focus Granted: " + hasFocus);
		}
		return hasFocus;
	}

	/**
	 * Returns false without "mediaControls". Otherwise it is true when abandoning focus reports
	 * AUDIOFOCUS_REQUEST_GRANTED.
	 */
	public static boolean releaseAudioFocus() {
		boolean hasRelease = false;
		if(mParams.containsKey("mediaControls")) {
			Log.d(TAG, "java::Releasing Audio Focus");
			AudioManager am = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
			hasRelease = am.abandonAudioFocus(mContext) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
			Log.d(TAG, "java::Audio Focus Released: " + hasRelease);
		}
		return hasRelease;
	}

	//media controls
	public static native void handleRemoteNextEvent();
	/**
	 * Native handlers that receive media button and session events and audio focus pauses.
	 */
	public static native void handleRemotePrevEvent();
	public static native void handleRemoteStopEvent();
	public static native void handleRemotePlayEvent();
	public static native void handleRemotePauseEvent();
	public static native void handleRemoteToggleEvent();

	/**
	 * Clears the receiver's ignore flag first so media button events are handled again. The
	 * session is built only once, and its listener maps each media event to the matching native
	 * handler.
	 */
	private static void registerRemoteControls() {
		if(mParams.containsKey("mediaControls")) {
			Log.d(TAG, "java::registerRemoteControls");
			RemoteControlReceiver.IGNORE_MEDIA_EVENTS = false;

			if(mediaSessionHelper == null) {
				ComponentName remoteControlComponent = new ComponentName(mContext.getPackageName(), RemoteControlReceiver.class.getName());
				mediaSessionHelper = new MediaSessionHelper(mContext);
				mediaSessionHelper.registerRemoteControls(remoteControlComponent);

				mediaSessionHelper.setMediaSessionListener(new MediaSessionHelper.MediaSessionListener() {
					@Override
					public void handleEvent(MediaEvent event) {
						switch (event) {
							case Play:
								Log.d(TAG, "java::MediaEvent Play");
								handleRemotePlayEvent();
								break;
							case Pause:
								Log.d(TAG, "java::MediaEvent Pause");
								handleRemotePauseEvent();
								break;
							case Stop:
								Log.d(TAG, "java::MediaEvent Stop");
								handleRemoteStopEvent();
								break;
							case Prev:
								Log.d(TAG, "java::MediaEvent Prev");
								handleRemotePrevEvent();
								break;
							case Next:
								Log.d(TAG, "java::MediaEvent Next");
								handleRemoteNextEvent();
								break;
							case Toggle:
								Log.d(TAG, "java::MediaEvent Toggle");
								handleRemoteToggleEvent();
								break;
						}
					}
				});
			}
		}
	}

	/**
	 * Sets the ignore flag, releases the session and drops the listener, so a later register
	 * builds a fresh session.
	 */
	private static void unregisterRemoteControls() {
		if(mParams.containsKey("mediaControls")) {
			Log.d(TAG, "java::unregisterRemoteControls");
			RemoteControlReceiver.IGNORE_MEDIA_EVENTS = true;
			if(mediaSessionHelper != null) {
				mediaSessionHelper.unregisterRemoteControls();
				mediaSessionHelper.setMediaSessionListener(null);
				mediaSessionHelper = null;
			}
		}
	}

	/**
	 * Returns the define string that onCreate passes to parseParams.
	 */
	public native static String getDefines();

	/**
	 * Enabling requests focus and registers the session. Disabling first blanks the media info and
	 * playing state, which refreshes the notification, then removes the notification, unregisters
	 * the session and releases focus. Without "mediaControls" it does nothing.
	 */
	public static void setMediaControlsEnabled(boolean enabled) {
		if(mParams.containsKey("mediaControls")) {
			Log.d(TAG, "java::setMediaControlsEnabled:" + enabled);

			if(enabled) {
				requestAudioFocus();
				registerRemoteControls();
			}
			else {
				setMediaInfo("", "", "", "");
				setMediaStatePlaying(false);
				removeMediaNotification();
				unregisterRemoteControls();
				releaseAudioFocus();
			}
		}
	}

	/**
	 * Null fields become "" before they reach the session. The notification is refreshed even when
	 * no session exists, though updateMediaNotification then does nothing.
	 */
	public static void setMediaInfo(String title, String artist, String albumName, String albumArt)
	{
		if(mParams.containsKey("mediaControls")) {
			Log.d(TAG, "java::setMediaInfo title:" + title + " artist:" + artist + " albumArt: " + albumName + " largeArt: " + albumArt);
			if(mediaSessionHelper != null) {
				if(title == null) title = "";
				if(artist == null) artist = "";
				if(albumName == null) albumName = "";
				if(albumArt == null) albumArt = "";
				mediaSessionHelper.setMediaInfo(title, artist, albumName, albumArt);
			}

			updateMediaNotification();
		}
	}

	/**
	 * Forwards the playing state to the session when one exists, then refreshes the notification
	 * so it shows the new state.
	 */
	public static void setMediaStatePlaying(boolean playing)
	{
		if(mParams.containsKey("mediaControls")) {
			Log.d(TAG, "java::setMediaStatePlaying: " + playing);
			if (mediaSessionHelper != null) {
				//1 while playing, 0 otherwise
				if (playing) mediaSessionHelper.setPlaybackState(1);
				else mediaSessionHelper.setPlaybackState(0);
			}

			updateMediaNotification();
		}
	}

	/**
	 * Passes the activity's simple class name to the helper, or null without an activity. A null
	 * notification cancels the one already shown under MEDIA_NOTIFICATION_ID, and a non-null one
	 * replaces it.
	 */
	private static void updateMediaNotification() {
		if(mediaSessionHelper != null) {
			String clazzName = null;
			if(mContext != null) {
				Class clazz = mContext.getClass();
				clazzName = clazz.getSimpleName();
			}

			Notification notification = mediaSessionHelper.buildMediaNotification(clazzName);
			NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			if(notification != null) {
				nm.notify(MEDIA_NOTIFICATION_ID, notification);
			} else {
				nm.cancel(MEDIA_NOTIFICATION_ID);
			}
		}
	}
}
