/*
 * Static helpers that keep no state except the last toast, which is held so cancelToast can close
 * it. Each lookup falls back to a plain value ("" or Build.HARDWARE) instead of throwing when the
 * system gives no answer.
 */
package org.zenletix.hrd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Helpers for the application and activities: network state, device and package facts, toasts.
 */
public class AppUtils {
    /**
     * Holds only the most recent toast; showToastText replaces it without cancelling the old one,
     * so cancelToast reaches only the latest.
     */
    private static Toast lastToast = null;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The "Hardware" or "model name" value of /proc/cpuinfo, or Build.HARDWARE when neither is
     * there.
     */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The first line that starts with either key wins, so in a file with both keys the
                // earlier line is returned.
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    // Takes what follows the first colon, trimmed; e.g. "Hardware\t: abc" gives
                    // "abc". A line without a colon gives the whole trimmed line, because indexOf
                    // returns -1 and substring starts at 0.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            // A read error falls through to Build.HARDWARE, as does a file that has neither key.
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }

    /**
     * Kernel version, Android release, device model and build id, in that order.
     */
    public static String[] getVersionInfo() {
        return new String[] { System.getProperty("os.version"), Build.VERSION.RELEASE, Build.MODEL, Build.DISPLAY };
    }

    /**
     * The manifest's application meta-data "CHANNEL", or "" when it is missing.
     */
    public static String getChannelId(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // The value may be stored as a number, so String.valueOf gives its text; a missing
            // bundle or key falls through to the empty result.
            if (meta != null && meta.get("CHANNEL") != null) {
                return String.valueOf(meta.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * What the native game is told at start: the package's version name.
     */
    public static String getStartupParam(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void showToastText(Activity activity, String text) {
        lastToast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        lastToast.show();
    }

    public static void showToast(Activity activity, int resId) {
        // Resolves the string resource on the activity, then shows it just as a text toast would
        // be shown.
        showToastText(activity, activity.getString(resId));
    }

    /**
     * Cancels the toast shown last, if any.
     */
    public static void cancelToast(Activity activity) {
        if (lastToast != null) {
            lastToast.cancel();
            lastToast = null;
        }
    }
}
