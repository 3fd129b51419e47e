/*
 * close and upload only post messages to the activity's ActivityUiHandler, which does the work on
 * the main thread; send calls the activity directly, so sendChannelMessage runs on the script's
 * thread.
 */
package org.zenletix.hrd;

import android.webkit.JavascriptInterface;

/**
 * The web pages' bridge to the game activity, as "demo" in page script. Its calls arrive off the
 * main thread, so those that touch views go through the activity's uiHandler.
 */
class JsInterface {
    final HRDCocos2dxActivity activity;

    JsInterface(HRDCocos2dxActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.uiHandler.sendEmptyMessage(ActivityUiHandler.CLOSE_WEB_VIEWS);
    }

    @JavascriptInterface
    public void upload(String data) {
        // The string travels as msg.obj, which ActivityUiHandler casts back to String.
        activity.uiHandler.obtainMessage(ActivityUiHandler.UPLOAD, data).sendToTarget();
    }

    @JavascriptInterface
    public void send(String data) {
        activity.sendChannelMessage(data);
    }
}
