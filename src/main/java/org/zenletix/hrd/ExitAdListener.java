/*
 * Implements the ad SDK's splash listener for the ad shown in the exit dialog; each of its three
 * callbacks writes one line under the "ExitDialog" tag and changes no state.
 */
package org.zenletix.hrd;

import android.util.Log;

import com.baidu.mobads.SplashAdListener;

/**
 * Listener of the exit dialog's ad: it only logs.
 */
class ExitAdListener implements SplashAdListener {

    ExitAdListener(HRDApplication app) {
    }

    public void onAdPresent() {
        Log.i("ExitDialog", "exit ad present");
    }

    public void onAdDismissed() {
        Log.i("ExitDialog", "exit ad dismissed");
    }

    public void onAdFailed(String reason) {
        Log.i("ExitDialog", "exit ad failed: " + reason);
    }
}
