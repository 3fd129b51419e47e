package com.baidu.autoupdatesdk;

/** Stand-in for the Baidu auto-update SDK's update description: where the new APK is. */
public class AppUpdateInfo {
    private final String appUrl;

    AppUpdateInfo(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
