/*
 * Plays a two-seat quick match to its end with a forced throw code, then follows the result and
 * unlock screens back to the main menu and checks the unlocked character bits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuickGameTest extends Table {
    @Test
    public void aQuickMatchIsPlayedToTheWinnerWithItsUnlocks() throws Exception {
        quickMatch();
        game.waitFor(5);
        assertEquals((byte) 2, game.get("seatCount"));
        // Character ids under 23 mark the human seat, as 23 to 25 are the computer kinds.
        int human = (Byte) ((byte[]) game.get("seatCharacters"))[0] < 23 ? 0 : 1;
        // a double ear is 60 points, which, banked at once, unlocks a character
        playUntil(17, "*7622#");
        assertEquals(60, ((int[]) game.get("seatScores"))[human]);
        playUntil(3, "*7622#");
        // Two banked doubles: 60 + 60 = 120, while the other seat stays at 0.
        assertEquals(120, ((int[]) game.get("seatScores"))[human]);
        assertEquals(0, ((int[]) game.get("seatScores"))[1 - human]);
        assertEquals((byte) human, ((byte[]) game.get("seatRanking"))[0]);
        game.key(Game.FIRE);
        game.waitFor(36);
        game.key(Game.FIRE);
        game.waitFor(37);
        assertFalse("a finished game is not kept", (Boolean) game.get("savedGameExists"));
        game.key(Game.FIRE);
        // won by 25 or more and in fewer than 8 rounds: two characters, each told and shown
        for (int unlock = 0; unlock < 2; unlock++) {
            game.waitFor(39);
            game.key(Game.FIRE);
            game.waitFor(40);
            game.key(Game.FIRE);
        }
        game.waitFor(43);
        int unlocked = (Integer) game.get("unlockedCharMask");
        assertTrue((unlocked & 1 << 19) != 0 && (unlocked & 1 << 20) != 0 && (unlocked & 1 << 22) != 0);
    }
}
