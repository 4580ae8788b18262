/*
 * Connects the ad hooks of CoreActivity to the MoPub SDK for banners, interstitials, rewarded
 * video and the consent dialog. onCreate starts SDK initialization only when the app params hold
 * both "ads" and "mopub". The completion callback replays a banner show or interstitial load that
 * was asked for too early, forwards onCreate to MoPub, and sets up the rewarded listener and the
 * interstitial. Lifecycle callbacks are forwarded to MoPub only once initialization is done. The
 * ad objects and deferred-request flags are static, so they are shared by every instance of the
 * activity, and view work is posted to the UI thread through mContext.
 */
package com.zenvira.mopub;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.TMAmazonBannerCustomEvent;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.zenvira.library.CoreActivity;
import com.zenvira.library.Log;

import java.util.Map;
import java.util.Set;

public class AdActivity extends CoreActivity {
    private static final String TAG = AdActivity.class.getSimpleName();

    /**
     * Banner view, or null when none exists, in which case the next _showAdBanner builds a new
     * one. onResume, onDestroy and _hideAdBanner each destroy it and set it to null.
     */
    private static MoPubView mAdView;
    /**
     * Interstitial created by _initAdInterstitial. It is null before that runs, after a creation
     * or load exception, and after onDestroy, and while it is null _showAdInterstitial and
     * _haveAdInterstitial return false.
     */
    private static MoPubInterstitial mInterstitial;
    /**
     * Full-window RelativeLayout that holds the banner. It is created with the first banner, added
     * to the content view, and dropped in onDestroy.
     */
    private static RelativeLayout mAdContainer;

    /**
     * Set when _showAdBanner is called before the SDK is ready. Only the init completion callback
     * reads and clears it.
     */
    private static boolean _showBannerWhenReady;
    /**
     * Set when _loadAdInterstitial runs before init or while mInterstitial is null. It is read
     * only in the init completion callback.
     */
    private static boolean _loadInterstitialWhenReady;

    /**
     * Banner name returned by _getBannerName, with the banner's keywords added in parentheses when
     * it has any.
     */
    private static String _bannerName = "";
    private static String _interstitialName = "";

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        // Both keys must be present. Otherwise the SDK is never initialized, and every later
        // MoPubUtils.isInitialized() guard returns early.
        if (mParams != null && mParams.containsKey("ads") && mParams.containsKey("mopub")) {
            // Get the ad for banner if we have one, if not fallback to interstitial
            String adUnitId = getAdBannerId();
            // An empty banner id falls back to the interstitial id for the same device type. For
            // example, a tablet without "mopubLeaderboardId" initializes with
            // "mopubInterstitialTabletId".
            if (adUnitId.length() == 0) {
                adUnitId = getAdInterstitialId();
            }

            Log.d(TAG, "Java::Initializing MoPub with id: " + adUnitId);
            MoPubUtils.init(this, adUnitId, new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    Log.d(TAG, "MoPub init complete.");
                    MoPubUtils.showConsentDialogIfNeeded(false);

                    // Replays a banner request made before init. The flag is cleared afterwards so
                    // the request is replayed only once.
                    if (_showBannerWhenReady) {
                        _showAdBanner();
                        _showBannerWhenReady = false;
                    }

                    // Forwarded here rather than from onCreate itself, because the other lifecycle
                    // forwards are skipped until the SDK reports that it is initialized.
                    MoPub.onCreate(AdActivity.this);

                    // Runs before the deferred load below because _loadAdInterstitial returns
                    // early, and sets its flag again, while mInterstitial is still null.
                    _initRewardedAdInterstitial();
                    _initAdInterstitial();

                    if (_loadInterstitialWhenReady) {
                        _loadAdInterstitial();
                        _loadInterstitialWhenReady = false;
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle events that arrive before init completes are not passed to MoPub. The forwards
        // below use the same guard.
        if (MoPubUtils.isInitialized())
            MoPub.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();

        Log.d(TAG, "Java::onResume");
        // Every resume removes and destroys the current banner, so a banner appears again only
        // after a new _showAdBanner call. That call rebuilds it from mParams inside this
        // instance's container.
        if (mAdView != null) {
            mAdContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }

        if (MoPubUtils.isInitialized())
            MoPub.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (MoPubUtils.isInitialized())
            MoPub.onStart(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (MoPubUtils.isInitialized())
            MoPub.onRestart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (MoPubUtils.isInitialized())
            MoPub.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Java::onDestroy");
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
        // The container belongs to this activity's content view, so it is dropped here, and the
        // next instance's first banner creates a new one.
        mAdContainer = null;

        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }

        if (MoPubUtils.isInitialized())
            MoPub.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (MoPubUtils.isInitialized())
            MoPub.onBackPressed(this);
    }

    // Get the Ad Name of the banner that was shown
    @Override
    protected String _getBannerName() {
        return _bannerName;
    }

    //
    // Banner Ads
    //

    private String getAdBannerId() {
        // Returns "" instead of null so callers can test length() directly.
        if (mParams == null || !mParams.containsKey("mopub")) return "";

        // Any value stored under "tablet" selects tablet sizes and ids. Only its presence matters,
        // not its content.
        boolean isTablet = (mParams.get("tablet") != null);
        String key = isTablet ? "mopubLeaderboardId" : "mopubBannerId";
        String adUnitId = mParams.get(key);
        return (adUnitId != null) ? adUnitId : "";
    }

    private String getAdInterstitialId() {
        if (mParams == null || !mParams.containsKey("mopub")) return "";

        boolean isTablet = (mParams.get("tablet") != null);
        String key = isTablet ? "mopubInterstitialTabletId" : "mopubInterstitialPhoneId";
        String adUnitId = mParams.get(key);
        return (adUnitId != null) ? adUnitId : "";
    }

    private String getAdRewardedId() {
        // The rewarded unit comes from "mopubRewardedId", else the built-in "AD_UNIT_ID".
        String adUnitId = mParams.get("mopubRewardedId");
        return (adUnitId != null) ? adUnitId : "AD_UNIT_ID";
    }

    @Override
    protected float _getAdHeight() {
        // Height in pixels of the laid-out view. It is 0 when there is no banner or the view has
        // not been laid out yet.
        if (mAdView != null) {
            return mAdView.getHeight();
        }

        return 0.f;
    }

    @Override
    protected void _initTracking() {
        Log.d(TAG, "Java::initConversionTrack - Disabled");
    }

    @Override
    protected boolean _isAdPaused() {
        if (mAdView == null) return false;
        Log.d(TAG, "Java::isAdPaused");
        // The paused state is read back from autorefresh: _setAdPaused(true) turns autorefresh
        // off, so this then returns true.
        return !mAdView.getAutorefreshEnabled();
    }

    @Override
    protected void _setAdPaused(boolean paused) {
        if (mAdView == null) return;
        Log.d(TAG, "Java::setAdPaused - " + paused);
        mAdView.setAutorefreshEnabled(!paused);
    }

    @Override
    @Deprecated
    protected void _showAdBanner(String adUnitId) {
        // The adUnitId argument is ignored, and the id always comes from getAdBannerId.
        _showAdBanner();
    }

    protected void _showAdBanner() {
        // Before init the request is only recorded, and the init callback calls this method again.
        if (!MoPubUtils.isInitialized()) {
            Log.e(TAG, "Java::showAdBanner - SDK not initialized");
            _showBannerWhenReady = true;
            return;
        }

        Log.d(TAG, "Java::showBannerAd");
        // View creation and visibility changes run on the UI thread. The init check above runs on
        // the caller's thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An existing banner is reused: it is made visible and autorefresh resumes,
                    // with no new loadAd call.
                    if (mAdView != null) {
                        Log.d(TAG, "Java::showBannerAd - Making banner ad visible");
                        mAdView.setKeywords(getSuperAuctionKeyword());
                        mAdView.setVisibility(View.VISIBLE);
                        mAdView.setAutorefreshEnabled(true);
                    } else {
                        boolean isTablet = (mParams.get("tablet") != null);
                        // Presence of "testing" turns on test mode both on this view and on the
                        // Amazon custom event's static flag, which stays set for later banners.
                        boolean debug = (mParams.get("testing") != null);
                        boolean adsTop = (mParams.get("adsTop") != null);
                        String adUnitId = getAdBannerId();
                        Log.d(TAG, "Java::showBannerAd - Adding new ad banner for: " + adUnitId + " tablet: " + isTablet + " testing: " + debug);

                        mAdView = new MoPubView(mContext);
                        mAdView.setAdUnitId(adUnitId);
                        if (debug){
                            mAdView.setTesting(true);
                            TMAmazonBannerCustomEvent.testing = true;
                        }

                        // Sizes are in dp: 320x50 on phones and a 728x90 leaderboard on tablets.
                        int width = 320;
                        int height = 50;
                        if (isTablet) {
                            height = 90;
                            width = 728;
                        }

                        // The Amazon custom event reads this static size, so it is set before
                        // loadAd is called below.
                        TMAmazonBannerCustomEvent.adSize = TMAmazonBannerCustomEvent.convertToAmazonAdSize(width, height);

                        float scale = getScale();
                        // Converts dp to pixels, rounded. With a scale of 2.0, 320x50 becomes
                        // 640x100.
                        int pixelWidth = (int)(width*scale + 0.5f);
                        int pixelHeight = (int)(height*scale + 0.5f);
                        Log.d(TAG, "Ad Banners of " + width + "x" + height + " with scale of " + scale + " calculate to layout of " + pixelWidth + "x" + pixelHeight);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pixelWidth, pixelHeight);
                        // Presence of "adsTop" pins the banner to the top edge, otherwise it goes
                        // to the bottom. In both cases it is centered horizontally within the
                        // full-window container.
                        params.addRule(adsTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                        mAdView.setLayoutParams(params);

                        // The container is created once and reused by later banners, because
                        // onResume and _hideAdBanner only remove the view from it.
                        if (mAdContainer == null) {
                            mAdContainer = new RelativeLayout(mContext);
                            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            mContext.addContentView(mAdContainer, containerParams);
                        }

                        mAdContainer.addView(mAdView);

                        // The listener is attached before loadAd, so the result of the first load
                        // reaches it.
                        mAdView.setBannerAdListener(new MoPubView.BannerAdListener() {
                            @Override
                            public void onBannerLoaded(MoPubView banner) {
                                Log.d(TAG, "Java::MoPub::onBannerLoaded loaded banner successfully.");
                                banner.setVisibility(View.VISIBLE);
                                _bannerName = MoPubUtils.getBannerAdName(banner);
                                // The analytics event gets the plain name. The keywords are
                                // appended afterwards, so _getBannerName returns for example "Name
                                // (kw)".
                                sendGAEvent("ad_banner", "impression", _bannerName);

                                String keywords = banner.getKeywords();
                                if (keywords != null && keywords.length() > 0) {
                                    _bannerName = String.format("%s (%s)", _bannerName, keywords);
                                }

                                refreshSuperAuction();
                            }

                            @Override
                            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                                Log.e(TAG, "Java::MoPub::onBannerFailed to load banner with error: " + errorCode + " - Hiding banner.");
                                // INVISIBLE keeps the banner's layout space, so _getAdHeight still
                                // reports its height after a failure.
                                banner.setVisibility(View.INVISIBLE);
                                _bannerName = MoPubUtils.getBannerAdName(banner);
                                sendGAEvent("ad_banner", "failure", _bannerName);

                                String keywords = banner.getKeywords();
                                if (keywords != null && keywords.length() > 0) {
                                    _bannerName = String.format("%s (%s)", _bannerName, keywords);
                                }

                                refreshSuperAuction();
                            }

                            @Override
                            public void onBannerClicked(MoPubView banner) {
                                Log.e(TAG, "Java::MoPub::onBannerClicked.");
                                sendGAEvent("ad_banner", "click", MoPubUtils.getBannerAdName(banner));
                            }

                            @Override
                            public void onBannerExpanded(MoPubView banner) {
                                Log.e(TAG, "Java::MoPub::onBannerExpanded.");
                            }

                            @Override
                            public void onBannerCollapsed(MoPubView banner) {
                                Log.e(TAG, "Java::MoPub::onBannerCollapsed.");
                            }
                        });

                        mAdView.setKeywords(getSuperAuctionKeyword());
                        mAdView.loadAd();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Java::Exception showing ad banner " + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void _hideAdBanner() {
        Log.d(TAG, "Java::hideBanner");
        // Quick exit on the caller's thread. The null check is repeated inside the runnable
        // because the banner may be destroyed, for instance by onResume, between posting and
        // running. Hiding destroys the banner, so the next show loads a new one.
        if (mAdView == null) return;

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdView != null) {
                        mAdContainer.removeView(mAdView);
                        mAdView.destroy();
                        mAdView = null;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Java::Exception making ad banner invisible " + e.getMessage());
                }
            }
        });
    }

    //
    // Interstitial Ads
    //

    // Get the Ad Name of the interstitial that was shown
    @Override
    protected String _getInterstitialName() { return _interstitialName; }

    @Override
    @Deprecated
    protected void _initAdInterstitial(String adUnitId) {
    }

    private void _initAdInterstitial() {
        // Missing params and an uninitialized SDK are logged. A missing "mopub" or "interstitial"
        // key returns silently.
        if (mParams == null) {
            Log.e(TAG, "Java::initAdInterstitial - App params are null!");
            return;
        }

        if (!mParams.containsKey("mopub")) {
            return;
        }

        if (!mParams.containsKey("interstitial")) {
            return;
        }

        if (!MoPubUtils.isInitialized()) {
            Log.e(TAG, "Java::initAdInterstitial - SDK not yet initialized.");
            return;
        }

        final String adUnitId = getAdInterstitialId();
        // getAdInterstitialId never returns null. An empty id means there is no key for the
        // current device type.
        if (adUnitId == null || adUnitId.length() == 0) {
            boolean hasTablet = mParams.containsKey("tablet");
            Log.e(TAG, "Java::initAdInterstitial - No interstitial id provided. isTablet: " + hasTablet);
            return;
        }

        Log.d(TAG, "Java::initAdInterstitial " + adUnitId);

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Created on the UI thread, so mInterstitial stays null until this runnable
                    // runs.
                    mInterstitial = new MoPubInterstitial(mContext, adUnitId);
                    mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                            Log.d(TAG, "Java::onInterstitialLoaded");
                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {
                            Log.d(TAG, "Java::onInterstitialFailed");
                            sendGAEvent("ad_interstitial", "failure", MoPubUtils.getInterstitialAdName(moPubInterstitial));
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                            Log.d(TAG, "Java::onInterstitialShown");


                            // As with banners, the analytics impression uses the plain name, and
                            // only the stored name gets the keywords appended.
                            _interstitialName = MoPubUtils.getInterstitialAdName(moPubInterstitial);
                            sendGAEvent("ad_interstitial", "impression", _interstitialName);

                            String keywords = moPubInterstitial.getKeywords();
                            if (keywords != null && keywords.length() > 0) {
                                _interstitialName = String.format("%s (%s)", _interstitialName, keywords);
                            }
                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                            Log.d(TAG, "Java::onInterstitialDismissed - Reloading");
                            // Reloads right after dismissal so a later _showAdInterstitial can
                            // find an ad ready. It uses the static field, not the callback
                            // argument.
                            mInterstitial.load();
                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                            Log.d(TAG, "Java::onInterstitialClicked");
                            sendGAEvent("ad_interstitial", "click", MoPubUtils.getInterstitialAdName(moPubInterstitial));
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "Java::Exception creating Ad Interstitial: " + e.getMessage());
                    // Setting the field to null makes the later load, show and have calls report
                    // "not configured".
                    mInterstitial = null;
                }
            }
        });
    }

    @Override
    protected void _loadAdInterstitial() {
        if (!MoPubUtils.isInitialized()) {
            Log.e(TAG, "Java::loadAdInterstitial - SDK not yet initialized");
            _loadInterstitialWhenReady = true;
            return;
        }

        if (mInterstitial == null) {
            Log.e(TAG, "Java::loadAdInterstitial - not configured");
            // The flag is set here as well, but it is read only in the init completion callback.
            _loadInterstitialWhenReady = true;
            return;
        }

        // Skips the request when an ad is already loaded.
        if (mInterstitial.isReady()) {
            Log.d(TAG, "Java::loadAdInterstitial - already loaded");
            return;
        }

        Log.d(TAG, "Java::loadAdInterstitial - loading ad");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mInterstitial.load();
                } catch (Exception e) {
                    Log.e(TAG, "Java::Exception creating Ad Interstitial: " + e.getMessage());
                    // A failed load drops the interstitial. It is recreated only by
                    // _initAdInterstitial, which is called only from the init completion callback.
                    mInterstitial = null;
                }
            }
        });
    }

    @Override
    protected boolean _showAdInterstitial() {
        if (mInterstitial == null) {
            Log.d(TAG, "Java::showAdInterstitial - not configured");
            return false;
        }

        // When no ad is ready, it asks CoreActivity.loadAdInterstitial to load one and returns
        // false, so the caller has to try again later.
        if (!mInterstitial.isReady()) {
            Log.d(TAG, "Java::showAdInterstitial - Ad not ready so reloading");
            CoreActivity.loadAdInterstitial();
            return false;
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "Java::showAdInterstitial - Showing Ad");
                    mInterstitial.show();
                } catch (Exception e) {
                    Log.e(TAG, "Java::Exception showing Ad Interstitial: " + e.getMessage());
                }
            }
        });

        // true means the show was posted to the UI thread, not that it was displayed; an exception
        // there is only logged.
        return true;
    }

    @Override
    protected boolean _haveAdInterstitial() {
        if (mInterstitial == null) {
            Log.d(TAG, "Java::haveAdInterstitial - not configured");
            return false;
        }

        return mInterstitial.isReady();
    }

    //
    // Rewarded Ads
    //

    protected void _initRewardedAdInterstitial() {
        if (!MoPubUtils.isInitialized()) {
            Log.e(TAG, "Java::initRewardedAdInterstitial - SDK not yet initialized.");
            return;
        }

        Log.d(TAG, "Java::initRewardedAdInterstitial - Initializing");
        // Every callback of this listener only writes to the log. Completion does not pass the
        // reward anywhere else.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener(){
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                Log.d(TAG, "Java::onRewardedVideoLoadSuccess");
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                Log.d(TAG, "Java::onRewardedVideoLoadFailure - " + adUnitId + " - " + errorCode.toString());
            }

            @Override
            public void onRewardedVideoStarted(String adUnitId) {
                Log.d(TAG, "Java::onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
                Log.d(TAG, "Java::onRewardedVideoPlaybackError");
            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                Log.d(TAG, "Java::onRewardedVideoClosed");
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                Log.d(TAG, "Java::onRewardedVideoCompleted");
            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {
                Log.d(TAG, "Java::onRewardVideoClicked");
            }
        });
    }

    @Override
    protected void _loadRewardedAdInterstitial() {
        if (!MoPubUtils.isInitialized()) {
            Log.e(TAG, "Java::loadRewardedAdInterstitial - SDK not yet initialized.");
            return;
        }

        // Avoids loading again when the rewarded unit already holds an ad.
        if (_haveRewardedAdInterstitial()) {
            Log.d(TAG, "Java::loadRewardedAdInterstitial - already loaded");
            return;
        }

        Log.d(TAG, "Java::loadRewardedAdInterstitial - loading ad");
        // Load, check and show all resolve the id through getAdRewardedId, so they target the same
        // unit.
        MoPubRewardedVideos.loadRewardedVideo(getAdRewardedId());
    }

    @Override
    protected boolean _haveRewardedAdInterstitial() {
        if (!MoPubUtils.isInitialized()) {
            Log.e(TAG, "Java::haveRewardedAdInterstitial - SDK not yet initialized.");
            return false;
        }

        Log.d(TAG, "Java::haveRewardedAdInterstitial");
        return MoPubRewardedVideos.hasRewardedVideo(getAdRewardedId());
    }

    @Override
    protected void _showRewardedAdInterstitial() {
        if (!MoPubUtils.isInitialized()) {
            Log.e(TAG, "Java::showRewardedAdInterstitial - SDK not yet initialized.");
            return;
        }

        Log.d(TAG, "Java::showRewardedAdInterstitial");
        MoPubRewardedVideos.showRewardedVideo(getAdRewardedId());
    }

    @Override
    protected void _showConsentFormIfNeeded(boolean force) {
        // Before init the request is dropped. The init callback itself calls
        // showConsentDialogIfNeeded(false).
        if (!MoPubUtils.isInitialized()) {
            Log.e(TAG, "Java::showConsentFormIfNeeded - SDK not yet initialized.");
            return;
        }

        Log.d(TAG, "Java::showConsentFormIfNeeded force: " + force);
        MoPubUtils.showConsentDialogIfNeeded(force);
    }

    //
    // Super Auction
    //

    private String getSuperAuctionKeyword() {
        return "";
    }

    private void refreshSuperAuction() {
    }
}
