/*
 * A null AppUpdateInfo is taken as no update and is only logged. Otherwise a new UpdateManager is
 * made for each result and starts downloading the info's app url, with its progress dialog shown
 * on the top activity.
 */
package org.zenletix.hrd;

import android.content.Context;
import android.util.Log;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;

/**
 * Result of the update check (checkUpdate type 2): an update is downloaded and installed through
 * UpdateManager; no update does nothing.
 */
class UpdateCheckCallback implements CPCheckUpdateCallback {
    final HRDApplication app;

    UpdateCheckCallback(Context context, HRDApplication app) {
        this.app = app;
    }

    public void onCheckUpdateCallback(AppUpdateInfo info) {
        if (info == null) {
            Log.i("UpdateCheckCallback", "no update");
            return;
        }
        new UpdateManager(app).download(info.getAppUrl());
    }
}
