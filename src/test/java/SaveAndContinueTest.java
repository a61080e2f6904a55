/*
 * Plays a quick match until seat 0 has banked points, visits screens of the in-game menu, quits
 * with the game kept, then restarts the MIDlet and continues it to check that the scores, the seat
 * to play and the seat count come back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveAndContinueTest extends Table {
    /** Moves the in-game menu's cursor to the entry of the slot and selects it. */
    void choose(int slot) throws Exception {
        // The cursor of the in-game menu, screen 22, indexes menuSlots; DOWN is pressed until the
        // highlighted row holds slot.
        int[] entries = (int[]) game.get("menuSlots");
        while (entries[((int[]) game.get("menuCursorByScreen"))[22]] != slot) {
            game.key(Game.DOWN);
        }
        game.key(Game.FIRE);
    }

    @Test
    public void aQuitGameIsSavedAndContinuedAfterARestart() throws Exception {
        quickMatch();
        // the player banks 10 points (one pig on its snout)
        while (((int[]) game.get("seatScores"))[0] == 0) {
            playUntil(19, "*7618#");
            game.skip(3000);
        }
        playUntil(5, "");
        game.key(Game.RIGHT_SOFT);
        game.waitFor(22);
        choose(23);
        game.waitFor(23);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(22);
        choose(36);
        game.waitFor(51);
        game.key(Game.FIRE);
        game.waitFor(53);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(51);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(22);
        choose(42);
        game.waitFor(25);
        // The left soft key on screen 25 leaves for the main menu with the game kept.
        game.key(Game.LEFT_SOFT);
        game.waitFor(43);
        assertTrue("kept", (Boolean) game.get("savedGameExists"));
        // The values are copied now, because the restart loads the MIDlet in a fresh class loader
        // whose fields are new.
        int[] scores = ((int[]) game.get("seatScores")).clone();
        Object seat = game.get("currentSeat");

        game = game.restart().menu(false);
        // "continue" leads the main menu now
        game.key(Game.FIRE);
        game.waitFor(5);
        assertArrayEquals(scores, (int[]) game.get("seatScores"));
        assertEquals(10, scores[0]);
        assertEquals(seat, game.get("currentSeat"));
        assertEquals((byte) 2, game.get("seatCount"));
    }
}
