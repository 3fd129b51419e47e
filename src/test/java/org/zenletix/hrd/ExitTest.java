/*
 * Presses back through dispatchKeyEvent on a started game and checks the toast, the exit dialog
 * and the dialog's buttons using Robolectric's latest-toast and latest-dialog records. A first
 * back shows a toast, and a second back within two seconds opens the dialog; exitState 1 turns
 * back into only closing the web views.
 */
package org.zenletix.hrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.zenletix.hrd.GameActivityTest.logs;
import static org.zenletix.hrd.GameActivityTest.send;
import static org.zenletix.hrd.GameActivityTest.startGame;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The back key in the game activity and the exit dialog it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /** The 2 s window is measured in real time (System.currentTimeMillis). */
    static void pressBack(HRDCocos2dxActivity game) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Two presses in quick succession open the dialog, so the latest dialog is the exit dialog.
     */
    static Dialog openExitDialog(HRDCocos2dxActivity game) {
        pressBack(game);
        pressBack(game);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void secondBackWithinTwoSecondsOpensExitDialog() throws InterruptedException {
        HRDCocos2dxActivity game = startGame();
        pressBack(game);
        // The first press only shows the press-again toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Sleeping past the two-second window turns the next press into a new first press, so no
        // dialog appears.
        Thread.sleep(2100);
        pressBack(game);
        assertNull(ShadowDialog.getLatestDialog());

        // This press comes within two seconds of the previous one, so it opens the dialog and logs
        // the close-click stat.
        pressBack(game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(logs("StatService").contains("onEvent logocloseclick pass 1"));
        WindowManager.LayoutParams size = dialog.getWindow().getAttributes();
        // The expected dialog size on the test screen; the ads frame holds one ad view.
        assertEquals(864, size.width);
        assertEquals(1170, size.height);
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ads)).getChildCount());
    }

    @Test
    public void exitButtonFinishesGameCancelButtonOnlyCloses() {
        HRDCocos2dxActivity game = startGame();
        Dialog dialog = openExitDialog(game);
        // Cancel only dismisses the dialog; the game keeps running.
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        dialog = openExitDialog(game);
        // Exit dismisses the dialog and leaves the game activity finishing.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitStateOneOnlyClosesWebViews() {
        HRDCocos2dxActivity game = startGame();
        // exitState 1 is set before command 10 opens a web view.
        send(31, "1");
        send(10, "3 moves");
        pressBack(game);
        // Back closed the web view without a toast, and a second back still opens no dialog.
        assertNull(game.webView);
        assertNull(ShadowToast.getLatestToast());
        pressBack(game);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
