/*
 * Implements AdProvider on the Baidu mobads SDK. init stores the activity and initializes
 * BaiduManager, and loadAd must follow because it reads the activity and computes the interstitial
 * size. Loading and showing the interstitial go through SSPHandler messages, where 0 loads at
 * width by height and 1 shows inside interstitialContainer. The listener classes read and write
 * handler, pendingShow and interstitialShown to finish a show that was requested before the ad was
 * ready, while the banner is wrapped in a fresh container added to the caller's view group.
 */
package org.zenletix.hrd.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.BaiduManager;
import com.baidu.mobads.InterstitialAd;

public class BaiduSSPAd implements AdProvider {
    static String TAG = "BaiduSSPGuanggao";
    Activity activity = null;
    private AdView adView = null;
    InterstitialAd interstitialAd = null;
    boolean interstitialShown = false;
    boolean pendingShow = false;
    /**
     * Interstitial size in pixels, set by loadAd and zero until then; showInterstitial copies it
     * into the caller's layout params.
     */
    int width = 0;
    int height = 0;
    RelativeLayout interstitialContainer = null;
    private String placementId = "";
    private RelativeLayout bannerContainer;
    /**
     * SSPHandler calls the no-argument Handler constructor, so its messages run on the looper of
     * the thread that creates this provider.
     */
    Handler handler = new SSPHandler(this);


    @Override
    public void loadAd() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The ad is 90% of the screen width and 4:5 portrait, capped at 90% of the height. On a
        // 1080x1920 display width is 972; 0.9*1920 = 1728 and 1.25*972 = 1215, so height is 1215.
        width = (int) (0.9 * dm.widthPixels);
        height = Math.min((int) (0.9f * dm.heightPixels), (int) ((5f / 4) * width));

        Log.i(TAG, "Width=" + width + ", Height=" + height);
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity, AdSize.InterstitialForVideoPausePlay, "YOUR_SSP_INTERSTITIAL_ID");
        }
        // A new SSPInterstitialListener is set on every call, and message 0 then starts the load
        // on the handler's thread.
        interstitialAd.setListener(new SSPInterstitialListener(this));

        handler.sendEmptyMessage(0);
    }

    @Override
    public void init(Activity activity, String placementId, boolean b) {
        this.activity = activity;
        this.placementId = placementId;
        BaiduManager.init(activity);
    }

    @Override
    public void showBanner(ViewGroup viewGroup, RelativeLayout.LayoutParams pParams, String adId) {
        if (adView == null) {
            adView = new AdView(activity, "YOUR_SSP_BANNER_ID");
        } else {
            // Returns early while the banner is still attached, so it is never added to two
            // parents.
            if (adView.getParent() != null) {
                return;
            }
        }

        adView.setVisibility(View.VISIBLE);
        bannerContainer = new RelativeLayout(activity);
        ViewGroup.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerContainer.setGravity(Gravity.CENTER_VERTICAL);

        // The container is attached to the caller's view group first, and the ad view gets its
        // listener before it is placed inside the container.
        viewGroup.addView(bannerContainer, pParams);
        adView.setListener(null);
        adView.setListener(new SSPBannerListener(this));

        bannerContainer.addView(adView, adParams);

    }

    @Override
    public void showInterstitial(ViewGroup viewGroup, RelativeLayout.LayoutParams pParams, String adId) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity, AdSize.InterstitialForVideoPausePlay, "YOUR_SSP_INTERSTITIAL_ID");
        }
        // Selects the SSPHandler path: 1 shows the ad now, 0 loads it.
        int msg = 0;

        // A reused container is detached from its old parent first, so the addView below does not
        // fail on a view that already has a parent.
        if (interstitialContainer == null) {
            interstitialContainer = new RelativeLayout(activity);
        } else {

            ViewManager mViewManager = (ViewManager) interstitialContainer.getParent();
                if (mViewManager != null) {
                    mViewManager.removeView(interstitialContainer);
                }
            }
        interstitialContainer.setVisibility(View.VISIBLE);

        // The caller's params object is changed in place; if loadAd never ran, both values are
        // zero.
        pParams.width = width;
        pParams.height = height;
        viewGroup.addView(interstitialContainer, pParams);


        // Replaces the listener installed by loadAd with SSPInterstitialAdListener.
        interstitialAd.setListener(new SSPInterstitialAdListener(this));
        // When the ad is not ready, pendingShow is set and message 0 loads it; the listener's
        // onAdReady then clears the flag and sends message 1 to show it.
        if (isInterstitialReady()) {
            msg = 1;
         } else {
            Log.i(TAG, "BD SSPInterstitialAd  is not ready");
            pendingShow = true;
            msg = 0;
        }
        handler.sendEmptyMessage(msg);
    }


    @Override
    public boolean hideBanner() {
            // Returns true only when a container was removed; unlike the AppX provider, there is
            // no branch for a banner without a container.
            boolean ret = false;
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.INVISIBLE);
                if (adView != null) {
                    adView.setVisibility(View.INVISIBLE);
                    bannerContainer.removeView(adView);
                }

                ViewManager mViewManager = (ViewManager) bannerContainer.getParent();
                if (mViewManager != null) {
                    mViewManager.removeView(bannerContainer);
                } else {
                    Log.e(TAG, "remove BD SSPbanner mViewManager=null", null);
                }
                bannerContainer.destroyDrawingCache();
                bannerContainer = null;
                ret = true;
            }

            return ret;
    }

    @Override
    public boolean closeAd() {
        // Returns true only when an interstitial container exists; both flags are cleared in every
        // case, so a pending show is cancelled even when nothing was on screen.
        boolean ret = false;
        if (interstitialContainer != null) {
                ViewManager mViewManager = (ViewManager) interstitialContainer.getParent();
            if (mViewManager != null) {
                mViewManager.removeView(interstitialContainer);
            } else {
                Log.e(TAG, "remove BD SSPbanner mViewManager=null", null);
            }
            interstitialContainer.removeView(adView);
            interstitialContainer.setVisibility(View.INVISIBLE);
            ret = true;
        }
        interstitialShown = false;
        pendingShow = false;
        return ret;
    }

    public boolean isInterstitialReady() {
        // Depends only on the SDK's readiness flag, not on whether a container is attached.
        return interstitialAd != null && interstitialAd.isAdReady();
    }
}
