import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet the way its host does (MicroEmulator's Headless, in this JVM) and drives the
 * running game by keys and touches.
 */
public class Phone {
    public static final int UP = -1, DOWN = -2, CENTRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    public static final int[] DEFAULT_TABLE = { 6, 5, 5, 4, 4, 3, 2, 2, 1, 1 };

    /** The splash phases in the order seen. */
    public static List<Integer> splashPhases = new ArrayList<Integer>();

    /** Starts Main with the host's extra arguments and waits, watching the splash, for the menu. */
    public static void start(String... hostArgs) {
        Main.instance = null;
        String[] args = new String[hostArgs.length + 3];
        args[0] = "--appclassloader";
        args[1] = "system";
        System.arraycopy(hostArgs, 0, args, 2, hostArgs.length);
        args[args.length - 1] = "Main";
        Headless.main(args);
        waitFor("the splash", () -> current() instanceof SplashCanvas, 10000);
        SplashCanvas splash = (SplashCanvas) current();
        splashPhases.clear();
        waitFor("the splash to end", () -> {
            int phase = splash.phase;
            if (splashPhases.isEmpty() || splashPhases.get(splashPhases.size() - 1) != phase) {
                splashPhases.add(phase);
            }
            return current() != splash;
        }, 15000);
        waitFor("the main menu", () -> BaseballCanvas.gameState == 1, 10000);
    }

    public static BaseballCanvas game() {
        return Main.instance.canvas;
    }

    public static Displayable current() {
        return Main.instance == null ? null : Display.getDisplay(Main.instance).getCurrent();
    }

    public static void key(int code) {
        game().keyPressed(code);
    }

    public static void touch(int x, int y) {
        game().pointerPressed(x, y);
    }

    /** Moves the main menu's highlight down to the item. */
    public static void highlight(int item) {
        for (int i = 0; i < 5 && game().mainMenuIndex != item; i++) {
            key(DOWN);
        }
        assertEquals(item, game().mainMenuIndex);
    }

    /**
     * Every random pick is 0 from now on, so each pitch is type 0, aimed at cell 1 (column 0,
     * row 0), and falls 2 pixels a frame from y 110.
     */
    public static void steadyPitches() {
        game().random = new Random() {
            public int nextInt() {
                return 0;
            }
        };
    }

    /** Starts a new game from the menu and waits until the first pitch is being wound up. */
    public static void newGame() {
        highlight(0);
        key(CENTRE);
        waitFor("the first pitch", () -> BaseballCanvas.pitchStage == -1, 5000);
    }

    /** Waits until a live pitch has fallen to y, then presses the digit key. */
    public static void swingAt(int y, char digit) {
        waitFor("the ball at y " + y,
                () -> BaseballCanvas.pitchActive && BaseballCanvas.ballY >= y, 15000);
        key(digit);
    }

    /** Pauses between pitches and takes the pause menu's way back to the main menu. */
    public static void leaveGame() {
        key(LEFT_SOFT);
        waitFor("the pause menu", () -> BaseballCanvas.gameState == 4, 20000);
        key(DOWN);
        key(CENTRE);
    }

    public static int[] storedScores() throws Exception {
        RecordStore store = RecordStore.openRecordStore("yu2", false);
        int[] table = new int[store.getNumRecords()];
        for (int i = 0; i < table.length; i++) {
            table[i] = new DataInputStream(new ByteArrayInputStream(store.getRecord(i + 1))).readInt();
        }
        store.closeRecordStore();
        return table;
    }

    public static void waitFor(String what, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(1);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
