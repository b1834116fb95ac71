/*
 * Checks the canvas's rules one at a time on the live game: ranking a score, choosing a score
 * band, hit distance, table sine and cosine, pitch zones, the end-of-game count, and turning keys
 * and touches into game codes. Each test writes BaseballCanvas's static fields, calls one method
 * through game(), and reads the fields back. The MIDlet is started once for the class, and every
 * test hands gameState back to the menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, on the running game while it waits at the main menu, where the game
 * loop and paint leave these fields alone.
 */
public class BaseballCanvasTest extends Phone {

    @BeforeClass
    public static void startTheMidlet() {
        // start() returns only once the splash is over and gameState is 1.
        start();
    }

    @After
    public void backToTheMenu() {
        // Several tests set gameState to 0 to act as in play, so 1 is restored after each test to
        // keep the next one at the menu.
        BaseballCanvas.gameState = 1;
    }

    @Test
    public void updateRankRanksTiesAboveOlderEntriesAndKeepsTenWithoutAPlace() {
        // A copy, so the default table itself is never changed and ranks are worked out against {
        // 6, 5, 5, 4, 4, 3, 2, 2, 1, 1 } whatever earlier tests stored.
        BaseballCanvas.highScores = DEFAULT_TABLE.clone();
        // Ties go above: score 4 equals entries 3 and 4 and takes rank 3, 6 takes rank 0 ahead of
        // the old 6, and 1 takes 8. Score 0 is below all ten and gets 10, meaning no place.
        int[][] scoreToRank = { { 4, 3 }, { 7, 0 }, { 6, 0 }, { 1, 8 }, { 0, 10 } };
        for (int[] c : scoreToRank) {
            BaseballCanvas.score = c[0];
            // Reset before each call so a rank left by the previous case cannot pass for a result.
            BaseballCanvas.scoreRank = 10;
            game().updateRank();
            assertEquals("score " + c[0], c[1], BaseballCanvas.scoreRank);
        }
    }

    @Test
    public void setScoreBandFallsThroughEightBands() {
        // Each pair sits on a band edge: 100 alone is band 0, 75 to 99 band 1, 50 to 74 band 2, 25
        // band 3, 15 to 24 band 4, 8 band 5, 4 to 7 band 6, and 0 to 3 band 7.
        int[][] valueToBand = { { 100, 0 }, { 99, 1 }, { 75, 1 }, { 74, 2 }, { 50, 2 }, { 25, 3 },
                { 24, 4 }, { 15, 4 }, { 8, 5 }, { 7, 6 }, { 4, 6 }, { 3, 7 }, { 0, 7 } };
        for (int[] c : valueToBand) {
            game().setScoreBand(c[0]);
            assertEquals("value " + c[0], c[1], BaseballCanvas.scoreBandIndex);
        }
    }

    @Test
    public void computeHitDistanceFollowsHeightAndLosesOrGainsOnTheSides() {
        // { ballX, ballY, distance before, distance after }
        int[][] cases = { { 120, 0, 0, 120 }, { 120, 20, 0, 120 }, { 120, 23, 0, 93 },
                { 120, 25, 0, 72 }, { 120, 26, 0, 64 }, { 120, 32, 0, 36 }, { 120, 40, 0, 18 },
                { 120, 100, 55, 0 }, { 120, 101, 55, 0 }, { 60, 20, 0, 96 }, { 61, 23, 0, 93 },
                { 180, 23, 0, 102 }, { 179, 23, 0, 93 } };
        // At x 120 only height counts: the full 120 up to y 20, then 93 at 23, 72 at 25, 64 at 26,
        // 36 at 32 and 18 at 40, and at y 100 and 101 an earlier 55 is cleared to 0. At the sides,
        // x 60 cuts 120 to 96 and x 180 raises 93 to 102, while 61 and 179 are unchanged.
        for (int[] c : cases) {
            BaseballCanvas.ballX = c[0];
            BaseballCanvas.ballY = c[1];
            BaseballCanvas.hitDistance = c[2];
            game().computeHitDistance();
            assertEquals("x " + c[0] + " y " + c[1], c[3], BaseballCanvas.hitDistance);
        }
    }

    @Test
    public void sinAndCosMirrorTheQuarterTableInEveryQuadrant() {
        // Angles are whole degrees and results are scaled so that 1 is 99: 30 gives 49, 100 gives
        // 98, 190 gives -17 and 270 gives -99. Angles outside 0 to 359 wrap, so 390 and -330 act
        // as 30 and -90 acts as 270.
        int[][] angleToSin = { { 0, 0 }, { 30, 49 }, { 89, 99 }, { 90, 99 }, { 100, 98 },
                { 190, -17 }, { 270, -99 }, { 359, 0 }, { 390, 49 }, { -90, -99 }, { -330, 49 } };
        for (int[] c : angleToSin) {
            assertEquals("sin " + c[0], c[1], game().sin(c[0]));
        }
        // Cosine gives 99, 0 and -99 at 0, 90 and 180, the sine values a quarter turn away.
        assertEquals(99, game().cos(0));
        assertEquals(0, game().cos(90));
        assertEquals(-99, game().cos(180));
    }

    @Test
    public void findZoneTakesTheDeepestZoneReachedAndAfterAHitOnlyComesBack() {
        // Both fields are static, so they are set here, and ballHit is cleared again at the end.
        BaseballCanvas.ballHit = false;
        BaseballCanvas.pitchType = 0;
        // { pitchRow, ballY, zone before, zone after }
        int[][] pitched = { { 0, 194, 0, 2 }, { 0, 193, 0, 1 }, { 0, 46, 2, 1 }, { 0, 45, 2, 0 },
                { 0, 31, 2, 2 }, { 1, 219, 0, 1 }, { 1, 220, 0, 2 } };
        // In row 0, y 194 first reaches zone 2 and 193 only zone 1; a ball already marked zone 2
        // falls to 1 at y 46 and to 0 at 45 but keeps 2 at 31. Row 1 moves the zone 2 edge to 220,
        // so 219 gives 1.
        for (int[] c : pitched) {
            BaseballCanvas.pitchRow = c[0];
            BaseballCanvas.ballY = c[1];
            BaseballCanvas.pitchZone = c[2];
            game().findZone(0);
            assertEquals("row " + c[0] + " y " + c[1], c[3], BaseballCanvas.pitchZone);
        }
        // Type 6 is measured one row lower.
        BaseballCanvas.pitchType = 6;
        // With type 6, y 168 is already zone 2, 26 pixels short of row 0's edge at 194.
        BaseballCanvas.pitchRow = 0;
        BaseballCanvas.ballY = 168;
        game().findZone(0);
        assertEquals(2, BaseballCanvas.pitchZone);
        BaseballCanvas.ballHit = true;
        // After a hit the zone only falls: y 246 leaves 1 as 1, y 100 lowers 2 to 1, and y 50
        // keeps 2.
        int[][] hit = { { 246, 1, 1 }, { 100, 2, 1 }, { 50, 2, 2 } };
        for (int[] c : hit) {
            BaseballCanvas.ballY = c[0];
            BaseballCanvas.pitchZone = c[1];
            game().findZone(0);
            assertEquals("hit y " + c[0], c[2], BaseballCanvas.pitchZone);
        }
        BaseballCanvas.ballHit = false;
    }

    @Test
    public void checkGameOverEndsAfterTheTenthPitchUnlessTheScoreIsAhead() {
        // { pitchCount, score, pitchCount after, game state after }; state 0 keeps the loop idle.
        int[][] cases = { { 8, 0, 9, 0 }, { 9, 9, 9, 3 }, { 9, 10, 10, 0 }, { 12, 12, 12, 3 } };
        // Below the tenth pitch a call counts it (8 becomes 9). At 9 the game ends unless the
        // score is above the count, so score 9 gives state 3 and score 10 goes on to pitch 10; at
        // 12 with 12 it ends without counting.
        for (int[] c : cases) {
            // Reset for each case, since a case that ends the game leaves state 3.
            BaseballCanvas.gameState = 0;
            BaseballCanvas.pitchCount = c[0];
            BaseballCanvas.score = c[1];
            game().checkGameOver();
            assertEquals("count " + c[0] + " score " + c[1], c[2], BaseballCanvas.pitchCount);
            assertEquals("count " + c[0] + " score " + c[1], c[3], BaseballCanvas.gameState);
        }
        // The last case ended the game, and an ending leaves pitchStage at 20.
        assertEquals(20, BaseballCanvas.pitchStage);
        BaseballCanvas.gameState = 0;
        // With autoPlay on, count 9 and score 0, which ended the game above, only counts on to 10;
        // autoPlay is cleared straight after so later tests play normally.
        BaseballCanvas.autoPlay = true;
        BaseballCanvas.pitchCount = 9;
        BaseballCanvas.score = 0;
        game().checkGameOver();
        BaseballCanvas.autoPlay = false;
        assertEquals(10, BaseballCanvas.pitchCount);
        assertEquals(0, BaseballCanvas.gameState);
    }

    @Test
    public void keysOutsideTheMenusMapToGameCodes() {
        // State 0 is outside the menus; the @After puts 1 back.
        BaseballCanvas.gameState = 0;
        // Keys -1 to -7 become codes 1 to 7, digit keys '1' to '9' (49 to 57) become 9 to 17, and
        // '0' and -8 both write 0.
        int[][] keyToCode = { { -1, 1 }, { -2, 2 }, { -3, 3 }, { -4, 4 }, { -5, 5 }, { -6, 6 },
                { -7, 7 }, { 49, 9 }, { 50, 10 }, { 53, 13 }, { 57, 17 }, { 48, 0 }, { -8, 0 } };
        for (int[] c : keyToCode) {
            BaseballCanvas.keyCode = -99;
            key(c[0]);
            assertEquals("key " + c[0], c[1], BaseballCanvas.keyCode);
        }
    }

    @Test
    public void touchAreasLeaveOutTheirEdges() {
        // Outside the menus, so touches take the game-code path.
        BaseballCanvas.gameState = 0;
        // { x, y, game code; -99 where the touch is ignored }
        int[][] touches = { { 1, 291, 6 }, { 49, 319, 6 }, { 0, 300, -99 }, { 50, 300, -99 },
                { 25, 290, -99 }, { 191, 291, 7 }, { 239, 319, 7 }, { 190, 300, -99 },
                { 240, 300, -99 }, { 79, 197, 9 }, { 103, 221, 9 }, { 105, 197, 10 },
                { 155, 273, 17 }, { 104, 209, -99 }, { 91, 222, -99 }, { 78, 209, -99 },
                { 157, 261, -99 } };
        // The soft-key corners are x 1 to 49 and 191 to 239 over y 291 to 319, with x 0, 50, 190,
        // 240 and y 290 left out. Grid cells are 25 pixels on a 26-pixel step from (79, 197): cell
        // 1 covers x 79 to 103 and y 197 to 221, x 105 starts cell 2, and (155, 273) is the far
        // corner of cell 9.
        for (int[] c : touches) {
            BaseballCanvas.keyCode = -99;
            touch(c[0], c[1]);
            assertEquals("touch " + c[0] + "," + c[1], c[2], BaseballCanvas.keyCode);
        }
    }
}
