/*
 * Listener that BaiduAppXAd.loadAd attaches when it first creates the interstitial. It only logs
 * events, except that show and hide copy the ad's visibility into the provider's interstitialShown
 * flag. Unlike AppXSpotListener it never calls showAd when data loads, so a preload does not put
 * the ad on screen.
 */
package org.zenletix.hrd.ads;

import android.util.Log;

import com.baidu.appx.BDInterstitialAd;

class AppXInterstitialListener implements BDInterstitialAd.InterstitialAdListener {
    final BaiduAppXAd provider;
    /**
     * Starts true and is overwritten by each show or hide callback just before being copied to the
     * provider.
     */
    private boolean shown = true;

    AppXInterstitialListener(BaiduAppXAd agent) {
        provider = agent;
    }

    public void onAdvertisementDataDidLoadFailure() {
        Log.e(BaiduAppXAd.TAG, "BD BDInterstitialAd onAdvertisementDataDidLoadFailure");
    }

    public void onAdvertisementDataDidLoadSuccess() {
        Log.e(BaiduAppXAd.TAG, "BD BDInterstitialAd onAdvertisementDataDidLoadSuccess");
    }

    public void onAdvertisementViewDidClick() {
        Log.e(BaiduAppXAd.TAG, "BD BDInterstitialAd onAdvertisementViewDidClick");
    }

    public void onAdvertisementViewDidHide() {
        Log.e(BaiduAppXAd.TAG, "BD BDInterstitialAd onAdvertisementViewDidHide");
        shown = false;
        provider.interstitialShown = shown;
    }

    public void onAdvertisementViewDidShow() {
        Log.e(BaiduAppXAd.TAG, "BD BDInterstitialAd onAdvertisementViewDidShow");
        shown = true;
        provider.interstitialShown = shown;
    }

    public void onAdvertisementViewWillStartNewIntent() {
        Log.e(BaiduAppXAd.TAG, "BD BDInterstitialAd onAdvertisementViewWillStartNewIntent");
    }
}
