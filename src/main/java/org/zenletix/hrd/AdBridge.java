/*
 * Static entry point for the ad code; HRDCocos2dxActivity.instance must be set before any
 * interstitial closes.
 */
package org.zenletix.hrd;

/**
 * Hands ad events from the ad providers back to the game activity.
 */
public class AdBridge {
    /**
     * An interstitial was closed: the game activity loads the next one.
     */
    public static void onInterstitialClosed() {
        HRDCocos2dxActivity.instance.closeAd();
    }
}
