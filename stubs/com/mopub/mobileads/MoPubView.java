package com.mopub.mobileads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Stand-in for the MoPub SDK's banner view, which cannot be had here: it shows the banner that
 * the ad server's custom event loads (see AdViewController). Nothing refreshes on its own here;
 * auto-refresh is only a setting.
 */
public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    private AdViewController mAdViewController;
    private CustomEventBanner customEvent;
    private BannerAdListener listener;
    private String keywords;
    private boolean autorefresh = true;

    public MoPubView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { } // the ad server answers every unit alike
    /**
     * The testing flag is dropped in this stub, unlike MoPub, whose banner view keeps it for its
     * ad requests.
     */
    public void setTesting(boolean testing) { }
    public void setKeywords(String keywords) { this.keywords = keywords; }
    public String getKeywords() { return keywords; }
    public void setAutorefreshEnabled(boolean enabled) { autorefresh = enabled; }
    public boolean getAutorefreshEnabled() { return autorefresh; }
    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    public void loadAd() {
        destroy();
        mAdViewController = new AdViewController(false);
        customEvent = (CustomEventBanner) mAdViewController.newCustomEvent();
        customEvent.loadBanner(getContext(), new CustomEventBanner.CustomEventBannerListener() {
            @Override
            public void onBannerLoaded(View bannerView) {
                addView(bannerView);
                if (listener != null) listener.onBannerLoaded(MoPubView.this);
            }

            @Override
            public void onBannerFailed(MoPubErrorCode errorCode) {
                if (listener != null) listener.onBannerFailed(MoPubView.this, errorCode);
            }

            @Override
            public void onBannerExpanded() {
                if (listener != null) listener.onBannerExpanded(MoPubView.this);
            }

            @Override
            public void onBannerCollapsed() {
                if (listener != null) listener.onBannerCollapsed(MoPubView.this);
            }
        }, new HashMap<String, Object>(), mAdViewController.serverExtras);
    }

    public void destroy() {
        if (customEvent != null) customEvent.onInvalidate();
        customEvent = null;
        removeAllViews();
    }
}
