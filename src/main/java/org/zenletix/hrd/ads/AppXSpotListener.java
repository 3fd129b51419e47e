/*
 * Listener that BaiduAppXAd.showInterstitial installs. When ad data finishes loading while the
 * provider's pendingShow flag is set, it shows the ad and clears the flag, so a show requested
 * before the data arrived is carried out exactly once. Show and hide callbacks copy the ad's
 * visibility into the provider's interstitialShown flag.
 */
package org.zenletix.hrd.ads;

import android.util.Log;

import com.baidu.appx.BDInterstitialAd;

class AppXSpotListener implements BDInterstitialAd.InterstitialAdListener {
    final BaiduAppXAd provider;
    private boolean shown = true;

    AppXSpotListener(BaiduAppXAd baiduAppXAd) {
        provider = baiduAppXAd;
    }

    public void onAdvertisementDataDidLoadFailure() {
        Log.e(BaiduAppXAd.TAG, "BD SpotAd onAdvertisementDataDidLoadFailure");
    }

    public void onAdvertisementDataDidLoadSuccess() {
        Log.e(BaiduAppXAd.TAG, "BD SpotAd onAdvertisementDataDidLoadSuccess");
        // pendingShow is false for plain preloads and after closeAd, so a load that completes then
        // is not shown; the null and isLoaded checks guard the showAd call.
        if (provider.pendingShow && provider.interstitialAd != null && provider.interstitialAd.isLoaded()) {
            provider.interstitialAd.showAd();
            shown = true;
            provider.pendingShow = false;
        }
    }

    public void onAdvertisementViewDidClick() {
        Log.e(BaiduAppXAd.TAG, "BD SpotAd onAdvertisementViewDidClick");
    }

    public void onAdvertisementViewDidHide() {
        Log.e(BaiduAppXAd.TAG, "BD SpotAd onAdvertisementViewDidHide");
        shown = false;
        provider.interstitialShown = shown;
    }

    public void onAdvertisementViewDidShow() {
        Log.e(BaiduAppXAd.TAG, "BD SpotAd onAdvertisementViewDidShow");
        shown = true;
        provider.interstitialShown = shown;
    }

    public void onAdvertisementViewWillStartNewIntent() {
        Log.e(BaiduAppXAd.TAG, "BD SpotAd onAdvertisementViewWillStartNewIntent");
    }
}
