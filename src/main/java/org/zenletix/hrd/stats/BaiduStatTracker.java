/*
 * Sends app analytics to Baidu's StatService behind the StatTracker interface. init stores the
 * activity and app key and sets the session, sending and debug options. Every other method
 * forwards to StatService using that stored activity, so init must run first.
 */
package org.zenletix.hrd.stats;

import android.app.Activity;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;

public class BaiduStatTracker implements StatTracker {

    /**
     * Null until init runs, so any event call made before init fails with a NullPointerException.
     */
    private Activity activity = null;
    private String appKey = "";
    /**
     * Label passed by onEvent, onEventStart and onEventEnd, so all of those events carry the same
     * label.
     */
    private String defaultEvent = "pass";

    @Override
    public void onPause() {
        StatService.onPause(activity);
    }

    @Override
    public void init(Activity activity, String appKey, String channel, boolean debugMode) {
        this.activity = activity;
        this.appKey = appKey;
        StatService.setAppKey(this.appKey);
        StatService.setSessionTimeOut(30);
        StatService.setOn(activity, 1);
        StatService.setLogSenderDelayed(5);
        StatService.setSendLogStrategy(activity, SendStrategyEnum.APP_START, 1, false);
        StatService.setDebugOn(debugMode);
    }

    @Override
    public void onLogin(String userId) {
        sendEvent("onlylogin", userId);
    }


    /**
     * Unlike onEvent, this lets the caller choose the label; onLogin uses it to send the user id.
     */
    public void sendEvent(String eventId, String label) {
    	StatService.onEvent(this.activity.getApplicationContext(), eventId, label, 1);
    }

    @Override
    public void onResume() {
        StatService.onResume(activity);
    }

    @Override
    public void onEvent(String eventId) {
        StatService.onEvent(this.activity.getApplicationContext(), eventId, defaultEvent, 1);
    }

    @Override
    public void onEventStart(String eventId) {
        StatService.onEventStart(this.activity, eventId, defaultEvent);
    }

    @Override
    public void onEventEnd(String eventId) {
        StatService.onEventEnd(this.activity, eventId, defaultEvent);
    }

}
