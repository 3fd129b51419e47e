package com.baidu.mobads;

/** Stand-in for the Baidu ad SDK's splash ad listener (see SplashAd). */
public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);
}
