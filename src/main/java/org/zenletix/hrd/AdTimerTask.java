/*
 * Each timer tick posts an empty message 0 to the application's uiHandler; the task carries no ad
 * data, because AppHandler reads the ad type and position from the application.
 */
package org.zenletix.hrd;

import java.util.TimerTask;

/**
 * The ad timer's task: it runs on the timer's thread, so it only hands over to the application's
 * uiHandler (AppHandler), which shows the ad on the main thread.
 */
class AdTimerTask extends TimerTask {
    final HRDApplication app;

    AdTimerTask(HRDApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.uiHandler.sendEmptyMessage(0);
    }
}
