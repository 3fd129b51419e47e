/*
 * Receives events from the mobads AdView banner and logs them. The loaded flag is set on the first
 * onAdReady, and onAdShow and onAdSwitch call HRDApplication.nativeAndroidCall with code 8 and the
 * argument "0" or "1" respectively, matching what AppXBannerListener sends for show and leave-app.
 */
package org.zenletix.hrd.ads;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;
import org.zenletix.hrd.HRDApplication;

class SSPBannerListener implements AdViewListener {
    /**
     * Becomes true on the first onAdReady and stays true for this listener; showBanner creates a
     * new listener on each attach.
     */
    boolean loaded = false;
    final BaiduSSPAd provider;

    SSPBannerListener(BaiduSSPAd baiduSSPAd) {
        provider = baiduSSPAd;
        loaded = false;
    }

    public void onAdClick(JSONObject clickInfo) {
        Log.e(BaiduSSPAd.TAG, "BD SSPbanner onAdClick");
    }

    public void onAdFailed(String reason) {
        Log.e(BaiduSSPAd.TAG, "BD SSPbanner onAdFailed");
    }

    public void onAdReady(AdView view) {
        Log.e(BaiduSSPAd.TAG, "BD SSPbanner onAdReady");
        if (!loaded) {
            loaded = true;
        }
    }

    public void onAdShow(JSONObject showInfo) {
        Log.e(BaiduSSPAd.TAG, "BD SSPbanner onAdShow");
        HRDApplication.nativeAndroidCall(8, String.valueOf(0));
    }

    public void onAdSwitch() {
        Log.e(BaiduSSPAd.TAG, "BD SSPbanner onAdSwitch");
        HRDApplication.nativeAndroidCall(8, String.valueOf(1));
    }
}
