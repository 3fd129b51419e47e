package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

/**
 * Stand-in for the Baidu ad SDK's splash ad (the SDK is not served). It fills the container with a
 * plain placeholder and, on the main looper, reports it shown, then dismisses it after
 * DISPLAY_MILLIS. Without a network it fails instead, as a real ad would.
 */
public class SplashAd {
    public static final long DISPLAY_MILLIS = 3000;

    public SplashAd(Context context, final ViewGroup container, final SplashAdListener listener, String adPlaceId,
            boolean canClick) {
        Handler main = new Handler(Looper.getMainLooper());
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            main.post(() -> listener.onAdFailed("no network"));
            return;
        }
        final TextView ad = AdView.placeholder(new TextView(context), Color.rgb(0x1E, 0x5A, 0xA0));
        container.addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        main.post(listener::onAdPresent);
        main.postDelayed(() -> {
            container.removeView(ad);
            listener.onAdDismissed();
        }, DISPLAY_MILLIS);
    }
}
