/*
 * loadAd sets the loaded flag on the main looper before reporting success, and showAd clears it,
 * so isLoaded holds only from a finished load to the next show.
 */
package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.mobads.AdView;

/**
 * Stand-in for the Baidu AppX SDK's interstitial (the SDK is not served). A load completes on the
 * main looper; showing lays a plain placeholder over the activity's content, and a tap on it hides
 * it again.
 */
public class BDInterstitialAd {
    private final Activity activity;
    private InterstitialAdListener listener;
    private boolean loaded = false;

    public interface InterstitialAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidHide();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewWillStartNewIntent();
    }

    public BDInterstitialAd(Activity activity, String appKey, String adId) {
        this.activity = activity;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdvertisementDataDidLoadSuccess();
        });
    }

    public void showAd() {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final TextView ad = AdView.placeholder(new TextView(activity), Color.rgb(0x7A, 0x1E, 0x5A));
        ad.setOnClickListener(v -> {
            content.removeView(ad);
            listener.onAdvertisementViewDidHide();
        });
        content.addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loaded = false;
        listener.onAdvertisementViewDidShow();
    }
}
