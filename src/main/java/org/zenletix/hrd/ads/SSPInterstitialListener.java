/*
 * Listener that loadAd attaches, with the same behaviour as SSPInterstitialAdListener, so a
 * preload also completes a pending show and every dismissal triggers a new load through message 0.
 * onAdPresent sets the provider's flag to true directly rather than copying the local field, which
 * ends up with the same value.
 */
package org.zenletix.hrd.ads;

import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

class SSPInterstitialListener implements InterstitialAdListener {
    final BaiduSSPAd provider;
    private boolean shown = true;

    SSPInterstitialListener(BaiduSSPAd baiduSSPAd) {
        provider = baiduSSPAd;
    }


    public void onAdClick(InterstitialAd ad) {
        Log.i("InterstitialAd", "BD SSPInterstitialAd onAdClick");
    }


    public void onAdDismissed() {
        Log.i(BaiduSSPAd.TAG, "BD SSPInterstitialAd onAdDismissed");
        provider.handler.sendEmptyMessage(0);
    }


    public void onAdFailed(String reason) {
        Log.i(BaiduSSPAd.TAG, "BD SSPInterstitialAd  onAdFailed");
        provider.interstitialShown = false;
    }


    public void onAdPresent() {
        Log.i(BaiduSSPAd.TAG, "BD SSPInterstitialAd  onAdPresent");
        shown = true;
        provider.interstitialShown = true;
    }


    public void onAdReady() {
        Log.i(BaiduSSPAd.TAG, "BD SSPInterstitialAd onAdReady");
        if (provider.pendingShow) {
            provider.pendingShow = false;
            provider.handler.sendEmptyMessage(1);
        }
    }
}
