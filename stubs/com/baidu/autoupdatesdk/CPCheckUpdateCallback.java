package com.baidu.autoupdatesdk;

/** Stand-in for the Baidu auto-update SDK's check callback: info is null when there is no update. */
public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo info);
}
