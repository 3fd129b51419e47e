package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the Baidu ad SDK's interstitial (the SDK is not served). A load becomes ready on the
 * main looper; showing puts a plain placeholder in the parent in place of what it held, and a tap
 * on it dismisses it.
 */
public class InterstitialAd {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean ready = false;

    public InterstitialAd(Context context, AdSize size, String adPlaceId) {
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAdForVideoApp(int width, int height) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAdInParentForVideoApp(Activity activity, final RelativeLayout parent) {
        final TextView ad = AdView.placeholder(new TextView(context), Color.rgb(0xA0, 0x3C, 0x1E));
        ad.setOnClickListener(v -> {
            parent.removeView(ad);
            listener.onAdDismissed();
        });
        parent.removeAllViews();
        parent.addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ready = false;
        listener.onAdPresent();
    }
}
