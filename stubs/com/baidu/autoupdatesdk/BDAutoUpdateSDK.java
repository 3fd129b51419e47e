package com.baidu.autoupdatesdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu auto-update SDK (the SDK and its update server are not served). The
 * system property URL_SETTING names the new APK's URL; unset, there is no update. Both calls answer
 * at once through their callback.
 */
public class BDAutoUpdateSDK {
    public static final String URL_SETTING = "hrd.update.url";

    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        Log.i("BDAutoUpdateSDK", "uiUpdateAction, update: " + System.getProperty(URL_SETTING, "none"));
        callback.onCheckComplete();
    }

    public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback) {
        String url = System.getProperty(URL_SETTING);
        callback.onCheckUpdateCallback(url == null || url.isEmpty() ? null : new AppUpdateInfo(url));
    }
}
