/*
 * Every message, whatever its code, is treated as one timer tick: it checks that the application's
 * top activity is the game and then shows the ad that m_strAdType names. Another top activity or
 * another type makes the tick a no-op.
 */
package org.zenletix.hrd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Shows the ad that the ad timer names, on the main thread, when the game activity is on top.
 * Type "banner" lays the banner out with m_AdPosition as its bottom margin (0 puts it at the
 * bottom, as command 20 does); type "interstitial" shows the interstitial centred.
 */
class AppHandler extends Handler {
    final HRDApplication app;

    AppHandler(HRDApplication app) {
        super(Looper.getMainLooper());
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity top = app.getTopActivity();
        if (!(top instanceof HRDCocos2dxActivity)) {
            Log.i("AppHandler", "ad timer fired, game not on top");
            return;
        }
        HRDCocos2dxActivity game = (HRDCocos2dxActivity) top;
        if ("banner".equals(app.m_strAdType)) {
            // m_AdPosition must be a decimal integer string, or parseInt throws; e.g. "150" gives
            // layoutAdBanner(true, 150) and "0" gives layoutAdBanner(false, 0).
            int margin = Integer.parseInt(app.m_AdPosition);
            game.layoutAdBanner(margin > 0, margin);
        } else if ("interstitial".equals(app.m_strAdType)) {
            game.showAdCentered();
        }
    }
}
