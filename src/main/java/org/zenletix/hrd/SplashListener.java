/*
 * Callbacks from the splash ad SDK are logged and posted as SplashHandler codes, so the splash
 * activity reacts on the main thread; onAdPresent only logs.
 */
package org.zenletix.hrd;

import android.util.Log;

import com.baidu.mobads.SplashAdListener;

/**
 * The splash ad's listener: an ended ad counts as one of the two signals the splash waits for, a
 * failed one goes straight to the game.
 */
class SplashListener implements SplashAdListener {
    final RSplashActivity activity;

    SplashListener(RSplashActivity activity) {
        this.activity = activity;
    }

    public void onAdPresent() {
        Log.i("RSplashActivity", "splash ad present");
    }

    public void onAdDismissed() {
        Log.i("RSplashActivity", "splash ad dismissed");
        // Posting instead of calling lets jumpIfReady run on the main looper, whatever thread the
        // SDK calls from.
        activity.uiHandler.sendEmptyMessage(SplashHandler.AD_ENDED);
    }

    public void onAdFailed(String reason) {
        Log.i("RSplashActivity", "splash ad failed: " + reason);
        activity.uiHandler.sendEmptyMessage(SplashHandler.AD_FAILED);
    }
}
