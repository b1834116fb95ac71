/*
 * Drives each player-facing job through the live MIDlet: start-up, menu moves, swinging at
 * pitches, pausing, both ways a game ends, and the ranking, help and about screens, by key and by
 * touch. The tests share one MIDlet and its static game state, so each starts by waiting for
 * gameState 1 and ends by steering the game back to the menu. Progress is watched by polling
 * static fields such as pitchStage, pitchCount and gameState with waitFor, and steadyPitches fixes
 * the pitch wherever a test swings.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** One test a job, each through the running MIDlet, from the main menu back to it. */
public class GameJobsTest extends Phone {
    /**
     * The high-score table as it stood right after start-up, before any test could add a score.
     */
    static int[] tableAtStart;

    @BeforeClass
    public static void startTheMidlet() {
        start();
        tableAtStart = BaseballCanvas.highScores.clone();
    }

    @Before
    public void atTheMainMenu() {
        // Polled rather than asserted, so a test may begin while the game is still on its way back
        // from the previous test.
        waitFor("the main menu", () -> BaseballCanvas.gameState == 1, 5000);
    }

    @Test
    public void startShowsThreeSplashFramesThenTheMenuWithImagesAndScores() {
        // start() records each phase as it changes, so exactly 0, 1, 2 means no phase was skipped
        // or shown out of order.
        assertEquals(Arrays.asList(0, 1, 2), splashPhases);
        assertSame(game(), current());
        for (int i = 1; i <= 54; i++) {
            assertNotNull("image " + i, game().images[i]);
        }
        // The table in place at start-up matched the default one.
        assertArrayEquals(DEFAULT_TABLE, tableAtStart);
        // A frame painted again in its phase, as after a resize, still has its image.
        SplashCanvas splash = new SplashCanvas(Main.instance);
        // Cancelled so that this extra splash's scheduled work does not run while its phase is set
        // by hand.
        splash.timer.cancel();
        Graphics g = Image.createImage(240, 320).getGraphics();
        // Each phase is painted twice, and the test passes only if neither paint throws.
        for (byte phase = 0; phase <= 2; phase++) {
            splash.phase = phase;
            splash.paint(g);
            splash.paint(g);
        }
    }

    @Test
    public void menuHighlightWrapsAndCentreOrLeftSoftKeyOpensTheItem() {
        highlight(0);
        // UP from the first item wraps to the last, index 4, and DOWN wraps back to 0.
        key(UP);
        assertEquals(4, game().mainMenuIndex);
        key(DOWN);
        assertEquals(0, game().mainMenuIndex);
        key(DOWN);
        // CENTRE on item 1 opens the ranking, state 6. RIGHT_SOFT leaves it with the highlight
        // still on 1, so one DOWN reaches help, which LEFT_SOFT opens as state 10.
        key(CENTRE);
        assertEquals(6, BaseballCanvas.gameState);
        key(RIGHT_SOFT);
        key(DOWN);
        key(LEFT_SOFT);
        assertEquals(10, BaseballCanvas.gameState);
        key(RIGHT_SOFT);
    }

    @Test
    public void swingsAtTheAimedCellHitAndOthersMiss() {
        // Each pitch is type 0 aimed at cell 1, so '1' is the right cell and the y values below
        // land in known zones.
        steadyPitches();
        newGame();
        // The wrong cell misses, and the next pitch comes with one fewer left.
        swingAt(203, '2');
        // Stage 2 is the miss; then -1 winds up the next pitch, with one pitch already counted.
        waitFor("the miss", () -> BaseballCanvas.pitchStage == 2, 5000);
        waitFor("the next pitch", () -> BaseballCanvas.pitchStage == -1, 5000);
        assertEquals(1, BaseballCanvas.pitchCount);
        assertEquals(0, BaseballCanvas.score);
        // The aimed cell with the ball low in the nearest zone flies as a home run.
        swingAt(209, '1');
        // At y 209 the row 0 ball is past its zone 2 edge at 194; the hit scores one point at the
        // full 120.
        waitFor("the home run", () -> BaseballCanvas.pitchStage == 7, 15000);
        assertEquals(1, BaseballCanvas.score);
        assertEquals(120, BaseballCanvas.hitDistance);
        // The next pitch comes only after the banner's x has gone below 0.
        waitFor("the banner", () -> BaseballCanvas.bannerX < 0, 5000);
        waitFor("the next pitch", () -> BaseballCanvas.pitchStage == -1, 5000);
        // Hit as it enters the nearest zone, the ball goes along the ground and its distance shows.
        swingAt(194, '1');
        waitFor("the grounder", () -> BaseballCanvas.pitchStage == 8, 5000);
        waitFor("the distance", () -> BaseballCanvas.pitchStage == 12, 15000);
        waitFor("the next pitch", () -> BaseballCanvas.pitchStage == -1, 5000);
        // The grounder adds no point, and three pitches are counted: the miss, the home run and
        // the grounder.
        assertEquals(1, BaseballCanvas.score);
        assertEquals(3, BaseballCanvas.pitchCount);
        leaveGame();
    }

    @Test
    public void leftSoftKeyPausesBetweenPitchesAndThePauseMenuChooses() {
        newGame();
        // Pressed while the first pitch winds up; state 4 is waited for rather than expected at
        // once.
        key(LEFT_SOFT);
        waitFor("the pause menu", () -> BaseballCanvas.gameState == 4, 5000);
        // The pause menu has two items: UP from 0 wraps to 1, and DOWN wraps back.
        key(UP);
        assertEquals(1, game().pauseMenuIndex);
        key(DOWN);
        assertEquals(0, game().pauseMenuIndex);
        // RIGHT_SOFT gives state 2; leaveGame then pauses again and picks item 1 to reach the
        // menu.
        key(RIGHT_SOFT);
        assertEquals(2, BaseballCanvas.gameState);
        leaveGame();
        assertEquals(1, BaseballCanvas.gameState);
    }

    @Test
    public void gameOverWithAPlaceSavesTheScoreAndShowsItInTheRanking() throws Exception {
        steadyPitches();
        newGame();
        // Count 8 leaves two pitches: the first counts on to 9, and at 9 the game ends, because
        // score 2 is not above the count.
        BaseballCanvas.pitchCount = 8;
        swingAt(209, '1');
        waitFor("the tenth pitch", () -> BaseballCanvas.pitchCount == 9, 20000);
        swingAt(209, '1');
        waitFor("game over", () -> BaseballCanvas.gameState == 3, 20000);
        assertEquals(2, BaseballCanvas.score);
        key(CENTRE);
        waitFor("the ranking", () -> BaseballCanvas.gameState == 6, 5000);
        // The new 2 goes above the two older 2s at rank 6, the table shifts down and the last 1
        // drops. The same table is read back from the "yu2" store.
        int[] table = { 6, 5, 5, 4, 4, 3, 2, 2, 2, 1 };
        assertEquals(6, BaseballCanvas.scoreRank);
        assertEquals(5, BaseballCanvas.scoreOffset);
        assertArrayEquals(table, BaseballCanvas.highScores);
        assertArrayEquals(table, storedScores());
        key(CENTRE);
    }

    @Test
    public void gameOverWithoutAPlaceReturnsToTheMenu() throws Exception {
        steadyPitches();
        newGame();
        // At count 9 with no swing the pitch is missed, score 0 is not above 9, and the game ends.
        BaseballCanvas.pitchCount = 9;
        waitFor("game over", () -> BaseballCanvas.gameState == 3, 20000);
        int[] table = BaseballCanvas.highScores.clone();
        key(CENTRE);
        waitFor("the main menu", () -> BaseballCanvas.gameState == 1, 5000);
        // Rank 10 is no place, so CENTRE goes straight to the menu and the stored table is
        // unchanged.
        assertEquals(10, BaseballCanvas.scoreRank);
        assertArrayEquals(table, storedScores());
    }

    @Test
    public void rankingScrollsFivePlacesWithWrapAndAnyOfThreeKeysReturns() {
        // Each of LEFT_SOFT, CENTRE and RIGHT_SOFT leaves the ranking for the menu.
        for (int back : new int[] { LEFT_SOFT, CENTRE, RIGHT_SOFT }) {
            highlight(1);
            key(CENTRE);
            assertEquals(6, BaseballCanvas.gameState);
            key(back);
            assertEquals(1, BaseballCanvas.gameState);
        }
        highlight(1);
        key(CENTRE);
        // The offset can be left over from an earlier visit; UP steps it back to 0 in at most five
        // presses.
        for (int i = 0; i < 5 && BaseballCanvas.scoreOffset != 0; i++) {
            key(UP);
        }
        // DOWN steps the offset from 1 to 5, one more DOWN wraps to 0, and UP from 0 wraps to 5.
        for (int first = 1; first <= 5; first++) {
            key(DOWN);
            assertEquals(first, BaseballCanvas.scoreOffset);
        }
        key(DOWN);
        assertEquals(0, BaseballCanvas.scoreOffset);
        key(UP);
        assertEquals(5, BaseballCanvas.scoreOffset);
        key(RIGHT_SOFT);
    }

    @Test
    public void helpScrollsWithinItsLinesAndRightSoftKeyReturns() {
        highlight(2);
        key(CENTRE);
        assertEquals(10, BaseballCanvas.gameState);
        // Help does not wrap: UP at the top stays 0, and ten DOWNs stop at 7.
        key(UP);
        assertEquals(0, game().helpScroll);
        for (int i = 0; i < 10; i++) {
            key(DOWN);
        }
        assertEquals(7, game().helpScroll);
        // Digits '2' and '8' scroll like UP and DOWN; CENTRE is ignored here.
        key('2');
        assertEquals(6, game().helpScroll);
        key('8');
        assertEquals(7, game().helpScroll);
        key(CENTRE);
        assertEquals(10, BaseballCanvas.gameState);
        key(RIGHT_SOFT);
        assertEquals(1, BaseballCanvas.gameState);
        // Leaving help resets its scroll to 0.
        assertEquals(0, game().helpScroll);
    }

    @Test
    public void aboutReturnsOnTheRightSoftKey() {
        highlight(3);
        key(CENTRE);
        assertEquals(11, BaseballCanvas.gameState);
        // CENTRE is ignored on the about screen too.
        key(CENTRE);
        assertEquals(11, BaseballCanvas.gameState);
        key(RIGHT_SOFT);
        assertEquals(1, BaseballCanvas.gameState);
    }

    @Test
    public void touchCornersAreSoftKeysAndTheGridIsDigits() {
        highlight(2);
        // (25, 305) is the left soft key and opens the highlighted help item; (117, 261) is grid
        // digit 8, scrolling down, and (117, 209) is digit 2, scrolling up. (215, 305) is the
        // right soft key.
        touch(25, 305);
        assertEquals(10, BaseballCanvas.gameState);
        touch(117, 261);
        assertEquals(1, game().helpScroll);
        touch(117, 209);
        assertEquals(0, game().helpScroll);
        touch(215, 305);
        assertEquals(1, BaseballCanvas.gameState);
    }
}
