package com.baidu.autoupdatesdk;

/** Stand-in for the Baidu auto-update SDK's callback of its UI flow (see BDAutoUpdateSDK). */
public interface UICheckUpdateCallback {
    void onCheckComplete();
}
