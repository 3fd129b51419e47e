/*
 * Dispatches each message by its what code to the game activity: CLOSE_WEB_VIEWS removes the web
 * views, UPLOAD passes msg.obj, which must be a String, to onUploadClicked, and any other code is
 * dropped.
 */
package org.zenletix.hrd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the page script's calls (JsInterface) to the game activity on the main thread.
 */
class ActivityUiHandler extends Handler {
    static final int CLOSE_WEB_VIEWS = 0;
    static final int UPLOAD = 1;

    final HRDCocos2dxActivity activity;

    ActivityUiHandler(HRDCocos2dxActivity activity) {
        // Bound to the main looper, so messages sent from script threads are handled where views
        // may be touched.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case CLOSE_WEB_VIEWS:
            activity.removeWebViews();
            break;
        case UPLOAD:
            activity.onUploadClicked((String) msg.obj);
            break;
        default:
            break;
        }
    }
}
