/*
 * Holds the helpers the other tests share: logs reads one tag's messages from ShadowLog, startGame
 * builds and sets up a fresh game activity, and send calls the static SendMsg and then idles the
 * main looper so queued commands run before the asserts. The tests check the start-up stats and
 * native call, the one-time data copy, the numeric answers to queries and that commands reach the
 * activity.
 */
package org.zenletix.hrd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game activity's start and its bridge to the native game: SendMsg's answers and commands.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** What a log tag received, one message a line. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static HRDCocos2dxActivity startGame() {
        // setup runs create, start and resume, so the onResume stats are already logged when a
        // test begins.
        return Robolectric.buildActivity(HRDCocos2dxActivity.class).setup().get();
    }

    /** Sends a command as the native game does and runs what it queued on the main thread. */
    static int send(int command, String param) {
        // SendMsg answers queries directly and queues other commands, so the looper must be idled
        // before their effects can be checked.
        int answer = HRDCocos2dxActivity.SendMsg(command, param);
        shadowOf(getMainLooper()).idle();
        return answer;
    }

    @Test
    public void startInitsStatsCopiesDataOnceAndTellsNative() throws Exception {
        HRDCocos2dxActivity game = startGame();
        List<String> stats = logs("StatService");
        assertTrue(stats.contains("onEvent onlylogin official 1"));
        assertTrue(stats.contains("onEvent baiduenter pass 1"));
        assertTrue(stats.contains("onEventStart launchtime pass"));
        assertTrue(stats.contains("onResume HRDCocos2dxActivity"));
        assertTrue(logs("game").contains("nativeAndroidCall 3 1.0"));

        File data = game.getDatabasePath("data");
        byte[] asset = game.getAssets().open("data").readAllBytes();
        // The database file "data" starts out as a byte-for-byte copy of the asset.
        assertArrayEquals(asset, Files.readAllBytes(data.toPath()));
        // The changed bytes survive a second start, so an existing file is not overwritten.
        Files.write(data.toPath(), new byte[] { 1, 2, 3 });
        startGame();
        assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(data.toPath()));
    }

    @Test
    public void queriesAnswerPlayerScoresAndLevelFields() {
        startGame();
        // Default answers before any player or level data: query 4 gives 1, queries 3, 800 and 801
        // give 0, and 802 gives 1.
        assertEquals(1, send(4, null));
        assertEquals(0, send(3, null));
        assertEquals(0, send(800, null));
        assertEquals(0, send(801, null));
        assertEquals(1, send(802, null));

        // Command 700 takes four comma fields and answers 0. After 704 sets 30, query 701 answers
        // 150 = 120 + 30, query 702 the 30 and query 703 the 120.
        assertEquals(0, send(700, "p7,Tom,5,120"));
        send(704, "30");
        assertEquals(150, send(701, null));
        assertEquals(30, send(702, null));
        assertEquals(120, send(703, null));

        // The level string's fields after the first one answer queries 800, 801 and 802.
        send(803, "1,5,3,2");
        assertEquals(5, send(800, null));
        assertEquals(3, send(801, null));
        assertEquals(2, send(802, null));
        // A field that is not a number falls back to its default: x gives 0 for 800 and y gives 1
        // for 802. A string with a single field also gives 0.
        send(803, "1,x,3,y");
        assertEquals(0, send(800, null));
        assertEquals(1, send(802, null));
        send(803, "7");
        assertEquals(0, send(800, null));
    }

    @Test
    public void commandsReachTheActivity() {
        HRDCocos2dxActivity game = startGame();
        // These commands go through CommandHandler: 31 stores exitState, and 40 and 41 log their
        // click stats.
        send(31, "1");
        assertEquals(1, game.exitState);
        send(40, null);
        send(41, null);
        List<String> stats = logs("StatService");
        assertTrue(stats.contains("onEvent editsaveclick pass 1"));
        assertTrue(stats.contains("onEvent enteruploadclick pass 1"));
    }
}
