/*
 * Common contract for the ad backends: init stores the activity and placement, loadAd preloads an
 * interstitial, showBanner and showInterstitial attach ad views to a caller's ViewGroup, and
 * hideBanner and closeAd take them down again.
 */
package org.zenletix.hrd.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public interface AdProvider {
    public void loadAd();

    public void init(Activity mainActivity, String bannerId, boolean b);

    void showBanner(ViewGroup viewGroup, RelativeLayout.LayoutParams pParams,String adId);

    void showInterstitial(ViewGroup viewGroup, RelativeLayout.LayoutParams pParams,String adId);

    boolean hideBanner();

    boolean closeAd();
}
