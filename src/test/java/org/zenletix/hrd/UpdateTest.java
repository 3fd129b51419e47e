/*
 * Each test drives the game through GameActivityTest's startGame and send, and steers the update
 * SDK stub through the URL_SETTING system property. It then checks the progress dialog, the APK
 * written to external storage and the install intent that Robolectric recorded. downloadUpdate
 * serves the first two tests: it points the check at a local port, starts it, and pumps the main
 * looper until the dialog closes.
 */
package org.zenletix.hrd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zenletix.hrd.GameActivityTest.logs;
import static org.zenletix.hrd.GameActivityTest.send;
import static org.zenletix.hrd.GameActivityTest.startGame;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Self-update: the check, the download with its progress dialog, and the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The tests read this file back and compare its path with the install intent's data, so the
     * app must save the download under exactly this name.
     */
    final File apk = new File(Environment.getExternalStorageDirectory(), "haihai.apk");

    /**
     * JUnit fixes no test order, so a URL left set here would make the no-update test find an
     * update.
     */
    @After
    public void clearSetting() {
        System.clearProperty(BDAutoUpdateSDK.URL_SETTING);
    }

    /** Checks for an update served on this port and waits until the download's dialog closes. */
    static ProgressDialog downloadUpdate(int port) throws InterruptedException {
        System.setProperty(BDAutoUpdateSDK.URL_SETTING, "http://127.0.0.1:" + port + "/hrd.apk");
        startGame();
        // Code 32 with "2" starts the check that can download. With "1" it runs the SDK's UI flow
        // instead, as the last test shows.
        send(32, "2");
        // If the check found no update, no dialog was shown. This is then null and isShowing below
        // throws, so callers must set a reachable URL.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The loop polls up to 100 times at 100 ms, about 10 seconds. Each idle lets whatever the
        // download posted to the main looper run, including the dismissal.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void foundUpdateIsDownloadedThenInstalled() throws Exception {
        // A non-constant pattern catches truncated or reordered writes. Each byte is its index
        // wrapped to 8 bits, so index 300 holds 44.
        byte[] body = new byte[5000];
        for (int i = 0; i < body.length; i++)
            body[i] = (byte) i;
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hrd.apk", exchange -> {
            // Sending the exact length is what gives the dialog its max of 5000, checked below.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ProgressDialog dialog = downloadUpdate(server.getAddress().getPort());
            assertEquals(body.length, dialog.getMax());
            assertArrayEquals(body, Files.readAllBytes(apk.toPath()));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(apk.getPath(), install.getData().getPath());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadClosesTheDialogAndSaysSo() throws Exception {
        // Binding port 0 and closing the socket at once gives a port with no listener, so the
        // download's connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        // downloadUpdate still asserts that the dialog closed, so the failure path must dismiss it
        // as well as toast.
        downloadUpdate(closedPort);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_network_failure),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noUpdateDownloadsNothingAndUiFlowReportsBack() {
        // With the property cleared, the stub reports no update, so no dialog appears and no file
        // is written.
        startGame();
        send(32, "2");
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(apk.exists());

        // The stub's UI flow calls onCheckComplete at once, and the app's callback logs this line
        // under UpdateUiCallback.
        send(32, "1");
        assertTrue(logs("UpdateUiCallback").contains("update UI flow complete"));
    }
}
