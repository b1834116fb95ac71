/*
 * Runs the MIDlet to its end and across restarts, so each test starts it itself and quits through
 * the menu's last item. quit waits until the host no longer reports the quit instance as current,
 * so a later start in this JVM begins fresh.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Quitting, and the high scores kept across runs, each with MIDlet starts of its own. */
public class LifecycleTest extends Phone {

    @BeforeClass
    public static void freshHome() throws Exception {
        // The host keeps file record stores under user.home; this JVM gets an empty one.
        File home = Files.createTempDirectory(new File("target").toPath(), "home").toFile();
        System.setProperty("user.home", home.getAbsolutePath());
    }

    static void quit() {
        // Kept before quitting, since the wait below compares against this instance.
        MIDlet midlet = Main.instance;
        highlight(4);
        key(CENTRE);
        assertFalse(game().running);
        waitFor("the MIDlet destroyed", () -> MIDletBridge.getCurrentMIDlet() != midlet, 5000);
    }

    @Test
    public void quitEndsTheGameLoopAndDestroysTheMidlet() {
        start();
        quit();
    }

    @Test
    public void highScoresAreSeededOnTheFirstRunAndReadBackOnTheNext() throws Exception {
        // With file record stores under the fresh home, the first run finds none and seeds the
        // default table, both in memory and in the store.
        start("--rms", "file");
        assertArrayEquals(DEFAULT_TABLE, BaseballCanvas.highScores);
        assertArrayEquals(DEFAULT_TABLE, storedScores());
        int[] table = { 9, 8, 7, 6, 5, 4, 3, 2, 1, 0 };
        System.arraycopy(table, 0, BaseballCanvas.highScores, 0, 10);
        game().saveScores();
        quit();
        // Zeroed in memory, so the next start can only get the table back by reading the store.
        Arrays.fill(BaseballCanvas.highScores, 0);
        start("--rms", "file");
        assertArrayEquals(table, BaseballCanvas.highScores);
        quit();
    }
}
