/*
 * Turns the listener's two outcomes into activity calls: AD_ENDED asks the splash to jump only if
 * it is ready, and AD_FAILED jumps to the game at once. LaunchTest shows a paused splash waiting
 * for resume.
 */
package org.zenletix.hrd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the splash ad's outcome to the splash activity on the main thread.
 */
class SplashHandler extends Handler {
    static final int AD_ENDED = 0;
    static final int AD_FAILED = 1;

    final RSplashActivity activity;

    SplashHandler(RSplashActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case AD_ENDED:
            activity.jumpIfReady();
            break;
        case AD_FAILED:
            activity.jumpToMain();
            break;
        default:
            break;
        }
    }
}
