/*
 * Implements the update SDK's UI callback; its single completion hook writes one log line and
 * changes no state.
 */
package org.zenletix.hrd;

import android.util.Log;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;

/**
 * End of the update SDK's own UI flow (checkUpdate type 1): the SDK did the rest, so it only logs.
 */
class UpdateUiCallback implements UICheckUpdateCallback {
    UpdateUiCallback(HRDApplication app) {
    }

    public void onCheckComplete() {
        Log.i("UpdateUiCallback", "update UI flow complete");
    }
}
