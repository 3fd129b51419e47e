/*
 * Runs the game activity under Robolectric and drives the ads through GameActivityTest.send, which
 * calls SendMsg and then idles the main looper. Results are read from the last child of the frame
 * the ads are added to, from the native-call lines under the "game" tag and from the ad providers'
 * logs. Each test starts a fresh activity; the timer test keeps its controller so it can pause and
 * resume the game. Timed steps advance the main looper by the ad classes' own constants, such as
 * AdView.SWITCH_MILLIS.
 */
package org.zenletix.hrd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zenletix.hrd.GameActivityTest.logs;
import static org.zenletix.hrd.GameActivityTest.send;
import static org.zenletix.hrd.GameActivityTest.startGame;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.zenletix.hrd.ads.BaiduAppXAd;

/**
 * Banner and interstitial ads of both providers, driven as the native game does, and the ad timer.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Ads are appended to the frame, so the last child is the ad that was just laid out.
     */
    static RelativeLayout.LayoutParams lastChildParams(ViewGroup frame) {
        return (RelativeLayout.LayoutParams) frame.getChildAt(frame.getChildCount() - 1).getLayoutParams();
    }

    @Test
    public void bannerTopAndBottomReportShownAndSwitched() {
        HRDCocos2dxActivity game = startGame();
        ViewGroup frame = game.findViewById(10240);
        // Child count before the banner, so the test can check that hiding removes exactly what
        // showing added.
        int children = frame.getChildCount();
        send(20, "1,150");
        // The expected size and margin are what "1,150" gives on the test device's screen, not the
        // raw parameter value 150.
        assertEquals(240, lastChildParams(frame).height);
        assertEquals(120, lastChildParams(frame).topMargin);
        // "nativeAndroidCall 8 0" in the game log reports that a banner was shown.
        assertTrue(logs("game").contains("nativeAndroidCall 8 0"));
        send(21, null);
        assertEquals(children, frame.getChildCount());

        send(20, "0,0");
        // "0,0" means not on top, so the banner is aligned to the parent's bottom instead of
        // getting a top margin.
        assertEquals(RelativeLayout.TRUE, lastChildParams(frame).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Advancing the looper by one switch period should make the banner report a switch as "8
        // 1".
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdView.SWITCH_MILLIS));
        assertTrue(logs("game").contains("nativeAndroidCall 8 1"));
    }

    @Test
    public void interstitialShowsOnceReadyAndCloseLoadsTheNext() {
        HRDCocos2dxActivity game = startGame();
        ViewGroup frame = game.findViewById(10240);
        send(22, null);
        // The first show comes before the interstitial has loaded: the SSP ad logs that it is not
        // ready, yet a container with one child is still added.
        assertTrue(logs("BaiduSSPGuanggao").contains("BD SSPInterstitialAd  is not ready"));
        ViewGroup interstitial = (ViewGroup) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(1, interstitial.getChildCount());

        // Back with an interstitial open closes it, which detaches the container, and does not
        // finish the game.
        game.onBackPressed();
        assertNull(interstitial.getParent());
        assertFalse(game.isFinishing());

        // Command 23 loads the next interstitial, so the second 22 shows it at its laid-out size,
        // while the earlier container still holds one child.
        send(23, null);
        send(22, null);
        assertEquals(972, lastChildParams(frame).width);
        assertEquals(1215, lastChildParams(frame).height);
        assertEquals(1, interstitial.getChildCount());
    }

    @Test
    public void appXProviderShowsAdsAndReloadsThroughAdBridge() {
        HRDCocos2dxActivity game = startGame();
        // Replacing adController sends every later ad command to the AppX provider; init must run
        // before the first command.
        game.adController = new BaiduAppXAd();
        game.adController.init(game, "", false);
        ViewGroup frame = game.findViewById(10240);
        int children = frame.getChildCount();
        send(20, "0,0");
        assertEquals(children + 1, frame.getChildCount());
        assertTrue(logs("game").contains("nativeAndroidCall 8 0"));
        send(21, null);
        assertEquals(children, frame.getChildCount());

        ViewGroup content = game.findViewById(android.R.id.content);
        send(22, null);
        // The AppX interstitial is added to the content view, not to the ad frame, which gives the
        // content view two children.
        assertEquals(2, content.getChildCount());
        assertTrue(logs("BaiduGuanggao").contains("BD SpotAd onAdvertisementViewDidShow"));
        game.onBackPressed();
        // Closing it with back goes through AdBridge, which makes the provider get ready to load
        // the next ad.
        assertTrue(logs("BaiduGuanggao").contains("AppX BDInterstitialAd ready to load"));
    }

    @Test
    public void adTimerShowsTheNamedAdOnlyOnTheGame() {
        // Built with a controller so the test can pause and resume the game.
        ActivityController<HRDCocos2dxActivity> controller = Robolectric.buildActivity(HRDCocos2dxActivity.class).setup();
        HRDCocos2dxActivity game = controller.get();
        ViewGroup frame = game.findViewById(10240);
        int children = frame.getChildCount();
        send(24, "banner,0,0");
        // The timer is cancelled so it never fires on its own; the test runs m_task by hand
        // instead.
        game.app.m_timer.cancel();
        // With start time 0, the first run is expected between 19 and 20 seconds from now.
        long delay = game.app.m_task.scheduledExecutionTime() - System.currentTimeMillis();
        assertTrue(delay > 19000 && delay <= 20000);

        // While paused, the game is not the top activity, so AppHandler drops the tick and no
        // banner is added.
        controller.pause();
        game.app.m_task.run();
        shadowOf(getMainLooper()).idle();
        assertEquals(children, frame.getChildCount());
        // After resume the same tick shows the banner at the bottom, as position 0 gives.
        controller.resume();
        game.app.m_task.run();
        shadowOf(getMainLooper()).idle();
        assertEquals(RelativeLayout.TRUE, lastChildParams(frame).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        // A new timer for the interstitial type; its tick ends in the same not-ready log as
        // command 22.
        send(24, "interstitial,0,0");
        game.app.m_timer.cancel();
        game.app.m_task.run();
        shadowOf(getMainLooper()).idle();
        assertTrue(logs("BaiduSSPGuanggao").contains("BD SSPInterstitialAd  is not ready"));
    }
}
