/*
 * Exercises career rules by writing careerValues directly and running screen actions and
 * conditions by name through SoundTest.call, holding the game's stateLock while doing so. One
 * career, started before any test, is shared by all tests, so each test first sets the values it
 * relies on. The tests cover the chapter paths to the end awards, meter changes after answers,
 * points from a game, and spending a heart to undo a loss.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;
import org.junit.BeforeClass;
import org.junit.Test;

public class CareerTest {
    static Game game;

    /** A player starts a new career from the main menu (with the cheats .jad). */
    @BeforeClass
    public static void startCareer() throws Throwable {
        game = Game.start(Table.cheatJad()).menu(false);
        int[] cursor = (int[]) game.get("menuCursorByScreen");
        // Moves down at most 20 times until the highlighted entry of screen 43 holds slot 27,
        // which FIRE then picks.
        for (int i = 0; i < 20 && ((int[]) game.get("menuSlots"))[cursor[43]] != 27; i++) {
            game.key(Game.DOWN);
        }
        game.key(Game.FIRE);
        game.waitFor(100);
        assertEquals("the story tables are loaded", Boolean.TRUE, game.get("eventTreeLoaded"));
        assertEquals(0, value(0));
        assertEquals("start meters", 3, value(1));
        assertEquals(3, value(2));
        assertTrue(value(5) == 0 || value(5) == 1);
        assertTrue(value(6) == 0 || value(6) == 1);
    }

    static int call(String name, Object... args) throws Throwable {
        Object result = SoundTest.call(game, name, args);
        // Integers come back as they are, Boolean true as 1, and false, null or any other result
        // as 0, so conditions compare with 0 and 1.
        return result instanceof Integer ? (Integer) result : result instanceof Boolean && (Boolean) result ? 1 : 0;
    }

    static int value(int key) throws Throwable {
        return call("careerValue", key);
    }

    static void put(int key, int value) throws Exception {
        ((int[]) game.get("careerValues"))[key] = value;
    }

    /** Plays every answer through every chapter and level with the actions the screens run. */
    @Test
    public void everyChapterBranchTierAndAwardIsReached() throws Throwable {
        Set<Integer> chapters = new TreeSet<Integer>(), branches = new TreeSet<Integer>();
        Set<Integer> tiers = new TreeSet<Integer>(), awards = new TreeSet<Integer>();
        synchronized (game.get("stateLock")) {
            // Chapters map to levels as 0-1 to 0, 2-3 to 1, 4-6 to 2 and 7-9 to 3; chapter 5, for
            // example, is level 2.
            for (int c = 0; c < 10; c++) {
                int level = c < 2 ? 0 : c < 4 ? 1 : c < 7 ? 2 : 3;
                // Bit 3 of path sets the branch in value 6 and bits 0 to 2 the answer of each
                // event, run by action 92 for the first two and 93 for the last; path 6 (0110)
                // starts in branch 0 and answers 0, 1, 1.
                for (int path = 0; path < 16; path++) {
                    put(0, level);
                    put(5, c);
                    put(6, path >> 3);
                    put(7, 0);
                    for (int event = 0; event < 3; event++) {
                        branches.add(value(6));
                        put(19, path >> event & 1);
                        call("runScreenAction", event < 2 ? 92 : 93);
                    }
                    tiers.add(value(8));
                    chapters.add(c);
                    // path % 3 sets the meters: 0 empties meter 1, 2 empties meter 2, and 1 leaves
                    // both at 20.
                    put(1, path % 3 == 0 ? 0 : 20);
                    put(2, path % 3 == 2 ? 0 : 20);
                    put(3, 5);
                    // Below level 3, action 96 must move to a chapter of the next level; at level
                    // 3, action 122 runs on screen 83 with no forced award and the award in value
                    // 10 is collected.
                    if (level < 3) {
                        call("runScreenAction", 96);
                        int next = value(5);
                        assertEquals("chapter " + c + " leads on to the next level", level + 1,
                                next < 2 ? 0 : next < 4 ? 1 : next < 7 ? 2 : 3);
                        chapters.add(next);
                    } else {
                        game.set("currentScreen", 83);
                        game.set("forcedAward", (byte) -1);
                        call("runScreenAction", 122);
                        awards.add(value(10));
                    }
                }
            }
            // Returns to screen 100, the one startCareer waited for.
            game.set("currentScreen", 100);
        }
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]", chapters.toString());
        assertEquals("[0, 1, 2, 3, 4, 5, 6]", branches.toString());
        assertEquals("[0, 1, 2, 3]", tiers.toString());
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7]", awards.toString());
    }

    /** Meter changes after an answer, the chapter character, and failing a meter at -8. */
    @Test
    public void answersMoveTheMetersAndMinusEightFails() throws Throwable {
        synchronized (game.get("stateLock")) {
            put(0, 0);
            put(5, 0);
            put(6, 5);
            put(19, 1);
            put(1, 20);
            put(2, 20);
            put(3, 5);
            put(7, 1);
            // With value 7 at 1, action 78 leaves meter 1 at 20; action 92 then moves meters 1 to
            // 3 to 19, 23 and 6, and value 7 to 2.
            call("runScreenAction", 78);
            assertEquals("meters move after the answer only on the last event", 20, value(1));
            call("runScreenAction", 92);
            assertEquals(19, value(1));
            assertEquals(23, value(2));
            assertEquals(6, value(3));
            assertEquals(2, value(7));
            put(6, 5);
            call("runScreenAction", 78);
            assertEquals("the last answer and the character's bonus", 20, value(1));
            assertEquals(1, call("evaluateCondition", 34));
            assertEquals("the chapter character is unlocked", 1 << 12, (Integer) game.get("unlockedCharMask") & 1 << 12);
            assertEquals(0, call("evaluateCondition", 42));
            // Condition 42 is false at -7 and true at -8.
            put(2, -7);
            assertEquals(0, call("evaluateCondition", 42));
            put(2, -8);
            assertEquals(1, call("evaluateCondition", 42));
            // Meter 2 goes back to 0 because the game is shared with the other tests.
            put(2, 0);
        }
    }

    /** The game's points go to the chosen meter; touching pigs halve it, mixed sides add none. */
    @Test
    public void gamePointsGoToTheChosenMeter() throws Throwable {
        // Result 0 adds the banked 3 to 10, -2 halves a positive meter and doubles a negative one,
        // and -1 leaves it unchanged.
        assertEquals(10 + 3, afterGame(0, 10, 3)[0]);
        assertEquals("touching pigs halve it", 5, afterGame(-2, 10, 3)[0]);
        assertEquals("a negative meter doubles", -12, afterGame(-2, -6, 3)[0]);
        assertEquals("mixed sides add nothing", 10, afterGame(-1, 10, 3)[0]);
    }

    /** Meter 1 and the points shown (careerValue(17), careerValue(18)) after action 81 on the loading screen 72. */
    static int[] afterGame(int result, int meter, int banked) throws Throwable {
        synchronized (game.get("stateLock")) {
            game.set("chosenMeter", (byte) 0);
            game.set("throwPoints", (byte) result);
            ((int[]) game.get("seatScores"))[0] = banked;
            put(1, meter);
            // -1 in value 18 means no result yet; action 81 runs again every 50 ms, up to 100
            // times, until the value is replaced.
            put(18, -1);
            for (int i = 0; i < 100 && value(18) == -1; i++) {
                call("runScreenAction", 81);
                Thread.sleep(50);
            }
            return new int[] {value(1), value(17), value(18)};
        }
    }

    /**
     * After a loss a heart can undo it: 101 asks in its form (40), Yes spends the heart (108),
     * and the decision banks the points given back, which go to the meter (72).
     */
    @Test
    public void aHeartUndoesALoss() throws Throwable {
        synchronized (game.get("stateLock")) {
            game.set("careerMode", true);
            put(4, 1);
            game.set("throwPoints", (byte) 0);
            // Condition 40 is 0 with throwPoints 0 and 1 with -1, and 0 again once the heart in
            // value 4 is spent.
            assertEquals("no loss, no offer", 0, call("evaluateCondition", 40));
            game.set("throwPoints", (byte) -1);
            assertEquals(1, call("evaluateCondition", 40));
            game.set("lostTurnPoints", 12);
            game.set("lostBankedPoints", 30);
            put(18, -1);
            call("switchScreen", 101, false);
            assertTrue("the question is shown",
                    ((String) game.form("getLastText")).startsWith(((String[]) game.get("strings"))[42]));
        }
        // Presses FIRE only on screens 4 and 101 and skips 200 ms each round, up to 20 rounds,
        // until screen 96 shows.
        for (int i = 0; i < 20 && game.screen() != 96; i++) {
            if (game.screen() == 4 || game.screen() == 101) {
                game.key(Game.FIRE); // the hint on hearts when it shows, then Yes (the first icon)
            }
            game.skip(200);
        }
        assertEquals(0, value(4));
        assertEquals("no heart left", 0, call("evaluateCondition", 40));
        game.key(Game.FIRE);
        for (int i = 0; i < 100 && value(18) == -1; i++) {
            game.skip(200);
            Thread.sleep(50);
        }
        // lostBankedPoints 30 plus lostTurnPoints 12 give 42.
        assertEquals("the points given back are banked", 30 + 12, value(17));
    }
}
