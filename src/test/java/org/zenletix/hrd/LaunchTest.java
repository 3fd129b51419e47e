/*
 * Covers start-up under Robolectric: the splash activity shows its ad and starts the game once the
 * ad's display time has passed, waits while paused, and starts the game at once when the ad fails
 * for lack of a network. It also checks the application's screen rate and device log, and that
 * BaseActivity is fullscreen, keeps the screen on and is the top activity only while resumed.
 */
package org.zenletix.hrd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.mobads.SplashAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start: the splash ad, then the game activity; the application and BaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static void assertStartedGame(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so a second call would see none.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("game activity started", next);
        assertEquals(HRDCocos2dxActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void splashAdEndsIntoGameActivity() {
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        // The ad container holds a single view, the splash ad.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.adsRl)).getChildCount());
        // Just short of the display time, nothing has been started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashAd.DISPLAY_MILLIS - 100));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // peek leaves the intent in place so assertStartedGame can still take it; the intent then
        // builds the game as a real start would.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertStartedGame(splash);
        HRDCocos2dxActivity game = Robolectric.buildActivity(HRDCocos2dxActivity.class, next).setup().get();
        assertNotNull(game.findViewById(10240));
    }

    @Test
    public void pauseBeforeAdEndsWaitsForResume() {
        ActivityController<RSplashActivity> controller = Robolectric.buildActivity(RSplashActivity.class).setup();
        // Paused before the ad ends, so the ended ad alone does not start the game.
        controller.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashAd.DISPLAY_MILLIS));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());

        // Resuming supplies the second signal, and the game starts without any further idling.
        controller.resume();
        assertStartedGame(controller.get());
    }

    @Test
    public void failedAdGoesStraightOn() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the splash ad fails, which jumps straight to the game.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertStartedGame(splash);
    }

    @Test
    public void applicationLogsDeviceAndScalesAgainstDesignSize() {
        HRDApplication app = (HRDApplication) RuntimeEnvironment.getApplication();
        // 2.4 is the test screen's scale against the design size.
        assertEquals(2.4f, app.getScreenRate(), 0.0001f);
        assertTrue(ShadowLog.getLogsForTag("TTT").get(0).msg.startsWith("CPU Name="));
        assertFalse(ShadowLog.getLogsForTag("TTT").get(1).msg.contains("null"));
    }

    @Test
    public void baseActivityIsFullscreenAndTopOnlyWhileResumed() {
        HRDApplication app = (HRDApplication) RuntimeEnvironment.getApplication();
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        int flags = controller.get().getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The application records a resumed BaseActivity as the top activity and clears it on
        // pause.
        assertSame(controller.get(), app.getTopActivity());

        controller.pause();
        assertNull(app.getTopActivity());
        controller.resume();
        assertSame(controller.get(), app.getTopActivity());
    }
}
