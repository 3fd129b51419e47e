/*
 * Switches on msg.what and hands each command to the activity or to the application, parsing the
 * "param" string where a command needs a number. A missing or malformed numeric parameter makes
 * Integer.parseInt or Long.parseLong throw on the main thread.
 */
package org.zenletix.hrd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

/**
 * Runs on the main thread the native game's commands that SendMsg does not answer itself. The
 * command is in what, its parameter in the "param" string of the data.
 */
class CommandHandler extends Handler {
    final HRDCocos2dxActivity activity;

    CommandHandler(HRDCocos2dxActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // param is null for commands sent without one; only the cases that parse or use it need it
        // set.
        String param = msg.getData().getString("param");
        switch (msg.what) {
        case 10:
            activity.showWebView(param);
            break;
        case 11:
            activity.setWebInfo(param);
            break;
        case 12: // param: the help view's height in 480×800 units
            // A fresh WebView replaces activity.webView before the help page loads, so
            // showHelpView works with this new view.
            activity.webView = new WebView(activity);
            activity.webView.loadUrl("file:///android_asset/web/help.html");
            activity.showHelpView(Integer.parseInt(param));
            break;
        case 13:
            activity.removeWebViews();
            break;
        case 14:
            activity.onRankingRequested();
            break;
        case 20: { // param: "isTop,bottomMargin", e.g. "1,150" or "0,0"
            // Splits on commas: "1,150" gives {"1","150"}, which puts the banner on top with
            // margin 150. Any first field other than "1" means not on top.
            String[] fields = param.split(",");
            activity.layoutAdBanner("1".equals(fields[0]), Integer.parseInt(fields[1]));
            break;
        }
        case 21:
            activity.hideAdBanner();
            break;
        case 22:
            activity.showAdCentered();
            break;
        case 23:
            activity.closeAd();
            break;
        case 24: { // param: "type,startTime,position"
            // E.g. "banner,0,0" gives type "banner", start time 0 and position "0", which the ad
            // timer later uses to show the ad.
            String[] fields = param.split(",");
            activity.app.startTimer(fields[0], Long.parseLong(fields[1]), fields[2]);
            break;
        }
        case 30:
            activity.onCloseClicked(Integer.parseInt(param));
            break;
        case 31:
            // Only stored here; the activity reads it on the back key. ExitTest shows that 1 makes
            // back only close the web views.
            activity.exitState = Integer.parseInt(param);
            break;
        case 32:
            activity.app.checkUpdate(Integer.parseInt(param), activity);
            break;
        case 40:
            activity.onSaveClicked();
            break;
        case 41:
            activity.onEnterUpload();
            break;
        case 704:
            // Stat slot 1 gets the parsed value; GameActivityTest reads it back through query 702.
            activity.app.setStat(1, Integer.parseInt(param));
            break;
        case 803:
            // Kept as raw text; the level queries 800 to 802 parse it later, e.g. "1,5,3,2" makes
            // them answer 5, 3 and 2.
            activity.app.m_LevelString = param;
            break;
        default:
            // Unknown codes are logged, not rejected, so the native side gets no error.
            Log.w("CommandHandler", "unknown command " + msg.what + " " + param);
            break;
        }
    }
}
