/*
 * Implements AdProvider on the AppX SDK. init must run first, because both the banner and the
 * interstitial are constructed with the stored activity. The banner is created once, wrapped in a
 * new RelativeLayout on every showBanner and removed again by hideBanner. The interstitial is
 * created lazily by loadAd or showInterstitial, and the package-private fields interstitialAd,
 * bannerAd, interstitialShown and pendingShow are shared with the AppX listener classes, which
 * update them from SDK callbacks.
 */
package org.zenletix.hrd.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;

import org.zenletix.hrd.AdBridge;

public class BaiduAppXAd implements AdProvider {
    static String TAG = "BaiduGuanggao";
    BDInterstitialAd interstitialAd = null;
    /**
     * Written by the interstitial listeners from show and hide callbacks.
     */
    boolean interstitialShown = false;
    /**
     * Set by showInterstitial when the ad is not yet loaded; AppXSpotListener consumes it on load
     * success and closeAd clears it.
     */
    boolean pendingShow = false;
    BDBannerAd bannerAd = null;
    private RelativeLayout bannerContainer;
    private Activity activity = null;
    private String placementId = "";


    @Override
    public void loadAd() {
        // Whichever of loadAd and showInterstitial runs first decides the constructor arguments;
        // the listener is set only at creation, so once showInterstitial has installed
        // AppXSpotListener this method leaves it in place.
        if (interstitialAd == null) {
            interstitialAd = new BDInterstitialAd(activity,
                    "YOUR_APPX_APP_KEY",
                    "YOUR_APPX_INTERSTITIAL_ID");
            interstitialAd.setAdListener(null);
            interstitialAd.setAdListener(new AppXInterstitialListener(this));
        }

        // Skips the request when an ad is already loaded, so repeated calls do not fetch again.
        if (!interstitialAd.isLoaded()) {
            Log.i(TAG, "AppX BDInterstitialAd ready to load");
            interstitialAd.loadAd();
        }
    }

    @Override
    public void init(Activity activity, String placementId, boolean b) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void showBanner(ViewGroup viewGroup, RelativeLayout.LayoutParams pParams, String adId) {
        // The early return keeps a banner that is still attached from being added a second time,
        // which addView would reject for a view that already has a parent.
        if (bannerAd == null) {
            bannerAd = new BDBannerAd(activity, placementId, "YOUR_APPX_BANNER_ID");
            bannerAd.setAdSize(1);
        } else {
            if (bannerAd.getParent() != null) {
                return;
            }

        }
        // A new container is made per attach; hideBanner removes the banner from the old one,
        // which is what lets the next call reach this point.
        bannerContainer = new RelativeLayout(activity);
        ViewGroup.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerContainer.setGravity(Gravity.CENTER_VERTICAL);
        bannerContainer.addView(bannerAd, adParams);
        bannerAd.setVisibility(View.VISIBLE);

        viewGroup.addView(bannerContainer, pParams);

        // A fresh listener also resets the one-time invalidate guard for this attach.
        bannerAd.setAdListener(null);
        bannerAd.setAdListener(new AppXBannerListener(this));

    }

    @Override
    public void showInterstitial(ViewGroup viewGroup, RelativeLayout.LayoutParams pParams, String adId) {
        if (interstitialAd == null) {
            interstitialAd = new BDInterstitialAd(activity, placementId, "YOUR_APPX_INTERSTITIAL_ID");

        }
        // Replaces any preload listener with AppXSpotListener so that a deferred show can be
        // completed when the data arrives.
        interstitialAd.setAdListener(null);
        interstitialAd.setAdListener(new AppXSpotListener(this));
        // When the ad is not loaded yet, a load is started and pendingShow is set;
        // AppXSpotListener then shows it on load success.
        if (interstitialAd.isLoaded()) {
            interstitialAd.showAd();
        } else {
            Log.i(TAG, "AppX Interstitial Ad is not ready");
            interstitialAd.loadAd();
            pendingShow = true;
        }
    }

    @Override
    public boolean hideBanner() {
            // With a container, the banner is removed from it and the container from its parent,
            // then the container reference is dropped; without one, only the banner is detached
            // from whatever parent it has. Both paths return false.
            if (bannerContainer != null) {
            bannerContainer.setVisibility(View.INVISIBLE);
                if (bannerAd != null) {
                bannerAd.setVisibility(View.INVISIBLE);
                bannerContainer.removeView(bannerAd);
                }

                ViewManager mViewManager = (ViewManager) bannerContainer.getParent();
                if (mViewManager != null) {
                mViewManager.removeView(bannerContainer);
                } else {
                    Log.e(TAG, "remove BD Banner mViewManager=null 1", null);
                }
                bannerContainer.destroyDrawingCache();
                bannerContainer = null;
            } else {
                if (bannerAd != null) {
                    bannerAd.setVisibility(View.INVISIBLE);
                    ViewManager mViewManager = (ViewManager) bannerAd.getParent();
                    if (mViewManager != null) {
                        mViewManager.removeView(bannerAd);
                    } else {
                        Log.e(TAG, "remove BD Banner mViewManager=null", null);
                    }
                }
            }

            return false;
    }

    @Override
    public boolean closeAd() {
        // AdBridge is told only once an interstitial object exists; clearing pendingShow keeps a
        // load that finishes later from showing the ad. Always returns true.
        if(interstitialAd != null){
            AdBridge.onInterstitialClosed();
        }
        pendingShow = false;
        return true;
    }
}
