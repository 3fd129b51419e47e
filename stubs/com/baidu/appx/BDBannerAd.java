package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mobads.AdView;

/**
 * Stand-in for the Baidu AppX SDK's banner (the SDK is not served): a plain placeholder that, once
 * in a window, reports its data loaded and itself shown on the main looper.
 */
public class BDBannerAd extends TextView {
    private BannerAdListener listener;

    public interface BannerAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewWillStartNewIntent();
    }

    public BDBannerAd(Activity activity, String appKey, String adId) {
        super(activity);
        AdView.placeholder(this, Color.rgb(0x1E, 0x7A, 0x5A));
    }

    public void setAdSize(int size) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (listener != null) {
                listener.onAdvertisementDataDidLoadSuccess();
                listener.onAdvertisementViewDidShow();
            }
        });
    }
}
