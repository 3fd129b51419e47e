/*
 * Each test starts a fresh game, sends message codes that open the history, help or ranking page
 * in the game's WebView, then checks what the shadow WebView last loaded. It also checks the
 * container's layout and the toasts and logs the app produced. Page script reaches the app through
 * the JsInterface registered as "demo", which the last test calls directly.
 */
package org.zenletix.hrd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zenletix.hrd.GameActivityTest.logs;
import static org.zenletix.hrd.GameActivityTest.send;
import static org.zenletix.hrd.GameActivityTest.startGame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The history, help and ranking pages opened by the native game, and their script bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebOverlayTest {

    @Test
    public void historyPageGetsItsInfoOnceLoaded() {
        HRDCocos2dxActivity game = startGame();
        send(10, "3 moves");
        // net=1 because Robolectric reports an active network by default. The ranking test removes
        // it to get net=0.
        ShadowWebView page = shadowOf(game.webView);
        assertEquals("file:///android_asset/web/history.html?net=1", page.getLastLoadedUrl());
        // The overlay must sit in the frame with id 10240 that the Cocos2dxActivity stub sets as
        // content.
        assertSame(game.findViewById(10240), game.webContainer.getParent());
        assertEquals(1920 - 100, game.webContainer.getLayoutParams().height);

        // ShadowWebView never finishes a page, so the test calls onPageFinished itself. The "3
        // moves" sent before loading is held until then and pushed as setInfo.
        page.getWebViewClient().onPageFinished(game.webView, page.getLastLoadedUrl());
        assertEquals("javascript:setInfo('3 moves');", page.getLastLoadedUrl());
        // Once the page has loaded, code 11 pushes new info immediately.
        send(11, "4 moves");
        assertEquals("javascript:setInfo('4 moves');", page.getLastLoadedUrl());
    }

    @Test
    public void helpViewIsScaledByTheScreenRate() {
        HRDCocos2dxActivity game = startGame();
        send(12, "300");
        assertEquals("file:///android_asset/web/help.html", shadowOf(game.webView).getLastLoadedUrl());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) game.webContainer.getLayoutParams();
        assertEquals(720, params.height);
        assertEquals(72, params.topMargin);
        assertSame(game.findViewById(10240), game.webContainer.getParent());
    }

    @Test
    public void rankingPageCarriesThePlayerAndWarns() {
        HRDCocos2dxActivity game = startGame();
        // The URL's score of 150 is the 120 from this record plus the 30 sent by code 704.
        send(700, "p7,Tom,5,120");
        send(704, "30");
        send(803, "0,1,1");
        send(14, null);
        assertEquals("file:///android_asset/web/ranking.html?name=Tom&level=5&score=150&net=1",
                shadowOf(game.webView).getLastLoadedUrl());
        assertEquals(game.getString(R.string.toast_function_noimplete), ShadowToast.getTextOfLatestToast());

        send(13, null);
        // With no active network, the reopened ranking page gets net=0 and the app toasts a
        // network failure instead.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send(14, null);
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().endsWith("&net=0"));
        assertEquals(game.getString(R.string.toast_network_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageScriptClosesUploadsAndSends() {
        HRDCocos2dxActivity game = startGame();
        send(10, "3 moves");
        JsInterface demo = (JsInterface) shadowOf(game.webView).getJavascriptInterface("demo");
        View container = game.webContainer;

        demo.upload("3 moves");
        // upload's toast and stats event appear only after idling, so upload posts its work to the
        // main looper.
        shadowOf(getMainLooper()).idle();
        assertEquals(game.getString(R.string.toast_function_noimplete), ShadowToast.getTextOfLatestToast());
        assertTrue(logs("StatService").contains("onEvent uploadclick pass 1"));

        // The text reaches the game's native call with code 1, which the "game" log shows.
        demo.send("hello");
        assertTrue(logs("game").contains("nativeAndroidCall 1 official-------hello"));

        demo.close();
        // close also runs through the main looper. Afterwards webView is null and the container is
        // detached, but webContainer stays set until removeWebViews clears it.
        shadowOf(getMainLooper()).idle();
        assertNull(game.webView);
        assertNull(container.getParent());
        game.removeWebViews();
        assertNull(game.webContainer);
    }
}
