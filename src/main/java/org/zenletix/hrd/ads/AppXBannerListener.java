/*
 * Receives events from the BDBannerAd owned by a BaiduAppXAd and mostly logs them. On the first
 * successful load it invalidates the banner view so that it is redrawn, and when the banner shows
 * or leaves the app for a new intent it calls HRDApplication.nativeAndroidCall with code 8 and the
 * argument "0" or "1" respectively.
 */
package org.zenletix.hrd.ads;

import android.util.Log;

import com.baidu.appx.BDBannerAd;

import org.zenletix.hrd.HRDApplication;

class AppXBannerListener implements BDBannerAd.BannerAdListener {
    /**
     * Limits the invalidate to one call per listener; because showBanner installs a fresh listener
     * on every attach, one redraw happens per attach.
     */
    boolean invalidated = false;
    final BaiduAppXAd provider;

    AppXBannerListener(BaiduAppXAd baiduAppXAd) {
        provider = baiduAppXAd;
        invalidated = false;
    }

    public void onAdvertisementDataDidLoadFailure() {
        Log.e(BaiduAppXAd.TAG, "BD Banner load failure");
    }

    public void onAdvertisementDataDidLoadSuccess() {
        Log.e(BaiduAppXAd.TAG, "BD Banner load success");
        if (!invalidated) {
            provider.bannerAd.invalidate();
            invalidated = true;
        }
    }

    public void onAdvertisementViewDidClick() {
        Log.e(BaiduAppXAd.TAG, "BD Banner on click");
    }

    public void onAdvertisementViewDidShow() {
        Log.e(BaiduAppXAd.TAG, "BD Banner on show");
        HRDApplication.nativeAndroidCall(8, String.valueOf(0));
    }

    public void onAdvertisementViewWillStartNewIntent() {
        Log.e(BaiduAppXAd.TAG, "BD Banner leave app");
        HRDApplication.nativeAndroidCall(8, String.valueOf(1));
    }
}
