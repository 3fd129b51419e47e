package com.baidu.mobads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Baidu ad SDK's start-up call (the SDK is not served): it only logs. */
public class BaiduManager {
    public static void init(Context context) {
        Log.i("BaiduManager", "init " + context.getPackageName());
    }
}
