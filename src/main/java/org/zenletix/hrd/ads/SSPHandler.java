/*
 * Runs BaiduSSPAd's interstitial SDK calls on the handler's thread. Message 0 requests a load at
 * the provider's width and height. Message 1 shows the ad inside interstitialContainer only if the
 * ad is ready and the container exists, so a stale message is ignored, and any other value does
 * nothing.
 */
package org.zenletix.hrd.ads;

import android.os.Handler;
import android.os.Message;

class SSPHandler extends Handler {
    final BaiduSSPAd provider;

    SSPHandler(BaiduSSPAd baiduSSPAd) {
        provider = baiduSSPAd;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                provider.interstitialAd.loadAdForVideoApp(provider.width, provider.height);
                break;
            case 1:
                if (provider.interstitialAd != null && provider.interstitialAd.isAdReady() && provider.interstitialContainer != null) {
                    provider.interstitialAd.showAdInParentForVideoApp(provider.activity, provider.interstitialContainer);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
