/*
 * No state is kept: setters such as setAppKey or setSessionTimeOut change nothing that later calls
 * do, and onResume and onPause log just the context's simple class name.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu stats SDK (the SDK and its server are not served): every call is logged
 * under the tag "StatService" instead of being sent.
 */
public class StatService {
    static final String TAG = "StatService";

    public static void setAppKey(String appKey) {
        Log.i(TAG, "setAppKey " + appKey);
    }

    public static void setSessionTimeOut(int seconds) {
        Log.i(TAG, "setSessionTimeOut " + seconds);
    }

    public static void setOn(Context context, int exceptionLog) {
        Log.i(TAG, "setOn " + exceptionLog);
    }

    public static void setLogSenderDelayed(int seconds) {
        Log.i(TAG, "setLogSenderDelayed " + seconds);
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int hours, boolean wifiOnly) {
        Log.i(TAG, "setSendLogStrategy " + strategy + " " + hours + " " + wifiOnly);
    }

    public static void setDebugOn(boolean debug) {
        Log.i(TAG, "setDebugOn " + debug);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.i(TAG, "onEvent " + eventId + " " + label + " " + count);
    }

    public static void onEventStart(Context context, String eventId, String label) {
        Log.i(TAG, "onEventStart " + eventId + " " + label);
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        Log.i(TAG, "onEventEnd " + eventId + " " + label);
    }
}
