/*
 * Exercises the game's rules by calling its static methods in one booted MIDlet, without playing
 * through screens. newGame sets up a two-seat game of a given mode, points encodes two poses into
 * throwResult and reads what scoreThrow adds, and decide puts a computer seat in a chosen position
 * and reads its choice. All tests share the one game, so each first calls newGame, which resets
 * the seats and turn state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of the pig game, run by the game's own methods in a started MIDlet. */
public class PigRulesTest {
    /**
     * Booted once for the whole class; the tests change its fields freely.
     */
    static Game game;

    @BeforeClass
    public static void start() throws Exception {
        game = Table.boot(null);
    }

    static Object call(String name, Object... args) throws Exception {
        return SoundTest.call(game, name, args);
    }

    static void set(String field, int value) throws Exception {
        Object old = game.get(field);
        // Fields may be byte or int, and Field.set will not narrow an Integer into a byte field,
        // so the value is boxed to match the current one.
        game.set(field, old instanceof Byte ? (Object) (byte) value : (Object) value);
    }

    /** A new game of the mode for two seats: seat 0 a human, seat 1 a computer of kind cpu. */
    static void newGame(int mode, int cpu) throws Exception {
        set("quickGameMode", mode);
        // Seat 0 gets character 0 and seat 1 the computer kind before the game starts; the turn
        // fields are then reset so that seat 0 throws first with no points pending, and the
        // ranking is sorted to match.
        byte[] characters = (byte[]) game.get("seatCharacters");
        characters[0] = 0;
        characters[1] = (byte) cpu;
        call("startNewGame", false, 2);
        set("roundStartSeat", 0);
        set("currentSeat", 0);
        set("throwPoints", 0);
        call("sortRanking", true);
    }

    /** The points of a throw of poses a and b (touching when touch), as scoreThrow adds them. */
    static int points(int a, int b, boolean touch) throws Exception {
        set("throwResult", a | b << 3 | (touch ? 64 : 0));
        set("throwPoints", 0);
        // throwResult holds pose a in bits 0-2, pose b in bits 3-5 and touching in bit 6, so
        // points(4, 5, false) sets 4 | 40 = 44; throwPoints was cleared first, so the result is
        // this throw alone.
        call("scoreThrow", false);
        return (Byte) game.get("throwPoints");
    }

    @Test
    public void throwsScoreByTheirPoses() throws Exception {
        newGame(0, 23);
        assertEquals("touching", -2, points(0, 0, true));
        assertEquals("one on each side", -1, points(1, 2, false));
        assertEquals("same side", 1, points(2, 2, false));
        assertEquals(1, points(1, 1, false));
        assertEquals("a side scores nothing", 5, points(0, 1, false));
        assertEquals(10, points(4, 2, false));
        assertEquals("mixed poses add up", 25, points(4, 5, false));
        assertEquals(10, points(0, 3, false));
        assertEquals("a double is four times", 20, points(0, 0, false));
        assertEquals(20, points(3, 3, false));
        assertEquals(40, points(4, 4, false));
        assertEquals(60, points(5, 5, false));
        newGame(1, 23);
        assertEquals("elimination keeps no points", 0, points(5, 5, false));
        assertEquals(-1, points(2, 1, false));
    }

    @Test
    public void rarePosesAreRareAndAHardThrowTouchesMore() throws Exception {
        newGame(0, 23);
        for (int set = 0; set < 3; set++) {
            set("quickPigSet", set);
            int[] touches = new int[3];
            for (int row = 0; row < 3; row++) {
                int[] poses = new int[6];
                set("throwPower", new int[] {250, 100, 450}[row]);
                for (int i = 0; i < 3000; i++) {
                    call("rollPoses");
                    int c = (Byte) game.get("throwResult");
                    // Both poses of each roll are counted, and bit 6 adds to the touches of this
                    // power.
                    poses[c & 7]++;
                    poses[c >> 3 & 7]++;
                    touches[row] += c >> 6 & 1;
                }
                String where = "set " + set + " row " + row;
                assertTrue(where, poses[0] > poses[3] && poses[3] > poses[4] && poses[4] > poses[5]);
                assertTrue(where, poses[5] > 0 && poses[1] + poses[2] > poses[0]);
            }
            assertTrue("set " + set, touches[1] < touches[2]);
        }
    }

    @Test
    public void turnsEndOnALossAtOneHundredAndAfterEachThrowOfAnElimination() throws Exception {
        newGame(0, 23);
        int[] scores = (int[]) game.get("seatScores");
        // 80 banked plus a turn of 19 is 99, still short; a turn of 20 makes 100 and must end the
        // turn.
        scores[0] = 80;
        set("turnScore", 19);
        assertFalse((Boolean) call("mustEndTurn"));
        set("turnScore", 20);
        assertTrue("100 with the turn", (Boolean) call("mustEndTurn"));
        set("turnScore", 5);
        set("throwPoints", -1);
        assertTrue("lost", (Boolean) call("mustEndTurn"));
        newGame(1, 23);
        // In mode 1 the turn must end right after newGame, with throwPoints still 0.
        assertTrue((Boolean) call("mustEndTurn"));
    }

    @Test
    public void eachModeEndsByItsOwnRule() throws Exception {
        newGame(0, 23);
        int[] scores = (int[]) game.get("seatScores");
        set("turnScore", 99);
        // bankAndPassTurn moves the turn on, so the three calls bank 99 for seat 0, 1 for seat 1
        // and 1 more for seat 0, whose 100 ends the game.
        call("bankAndPassTurn");
        assertFalse((Boolean) call("isGameOver"));
        set("turnScore", 1);
        call("bankAndPassTurn");
        assertFalse((Boolean) call("isGameOver"));
        set("turnScore", 1);
        call("bankAndPassTurn");
        assertTrue("100 banked", (Boolean) call("isGameOver"));

        newGame(1, 23);
        call("startTurn", true);
        set("throwPoints", -1);
        // Seat 0 loses its throw and banks; seat 1 then banks without a losing throw, leaving it
        // the only one in.
        call("applyThrowResult");
        call("bankAndPassTurn");
        assertFalse("player 2 has not thrown yet", (Boolean) call("isGameOver"));
        call("startTurn", true);
        call("bankAndPassTurn");
        assertTrue("one player left", (Boolean) call("isGameOver"));
        assertEquals((byte) 1, ((byte[]) game.get("seatRanking"))[0]);

        newGame(2, 23);
        byte[] wins = (byte[]) game.get("seatRoundWins");
        // Seat 0 starts on 5 round wins; its 30 against seat 1's 10 wins the round, making 6,
        // which isGameOver takes as the end.
        wins[0] = 5;
        set("turnScore", 30);
        call("bankAndPassTurn");
        set("turnScore", 10);
        call("bankAndPassTurn");
        assertEquals("the round is won by the most points", 6, wins[0]);
        assertEquals("and the points start again", 0, scores[0]);
        assertTrue((Boolean) call("isGameOver"));

        newGame(3, 23);
        set("turnScore", 100);
        call("bankAndPassTurn");
        assertFalse("the others get a last turn", (Boolean) call("isGameOver"));
        assertTrue("and are told so", (Boolean) call("evaluateCondition", 7));
        set("turnScore", 5);
        call("bankAndPassTurn");
        assertTrue((Boolean) call("isGameOver"));
    }

    /** What a computer of kind cpu on the last seat decides (1 throw again, 2 stop). */
    static int decide(int mode, int cpu, int mine, int theirs, int turn, int throwsDone) throws Exception {
        // The computer sits on seat 1; seat 0 holds theirs and seat 1 mine, and the ranking is
        // sorted again so the leader check sees them.
        newGame(mode, cpu);
        set("currentSeat", 1);
        int[] scores = (int[]) game.get("seatScores");
        scores[0] = theirs;
        scores[1] = mine;
        call("sortRanking", true);
        set("turnScore", turn);
        set("turnThrowCount", throwsDone);
        call("decideComputerMove");
        return (Byte) game.get("cpuDecision");
    }

    @Test
    public void theComputerStopsByItsKind() throws Exception {
        int again = 1, stop = 2;
        // Kinds 23, 24 and 25 are the cautious, bold and medium computers named in the messages.
        assertEquals("cautious at 10", stop, decide(0, 23, 10, 30, 12, 1));
        assertEquals("cautious under 10", again, decide(0, 23, 10, 30, 5, 0));
        assertEquals("cautious after 3 throws", stop, decide(0, 23, 10, 30, 4, 2));
        assertEquals("medium at 10", stop, decide(0, 25, 0, 0, 10, 1));
        assertEquals("medium under 10", again, decide(0, 25, 0, 0, 9, 1));
        assertEquals("medium, the leader over 85", again, decide(0, 25, 0, 90, 12, 1));
        assertEquals("medium at 15", stop, decide(0, 25, 0, 90, 15, 1));
        assertEquals("bold, 17 in one throw", stop, decide(0, 24, 0, 0, 17, 0));
        assertEquals("bold, 17 in more", again, decide(0, 24, 0, 0, 17, 1));
        assertEquals("bold at 20", stop, decide(0, 24, 0, 0, 20, 1));
        assertEquals("bold, the leader over 85", again, decide(0, 24, 0, 90, 25, 1));
        // 90 banked plus 10 this turn reaches 100, so even the bold kind stops.
        assertEquals("anyone at 100", stop, decide(0, 24, 90, 95, 10, 1));
        assertEquals("six rounds: cautious behind", again, decide(2, 23, 10, 30, 12, 1));
        assertEquals("six rounds: last seat ahead", stop, decide(2, 25, 0, 5, 6, 0));
    }
}
