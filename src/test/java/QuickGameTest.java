import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuickGameTest extends Table {
    @Test
    public void aQuickMatchIsPlayedToTheWinnerWithItsUnlocks() throws Exception {
        quickMatch();
        game.waitFor(5);
        assertEquals((byte) 2, game.get("j_4"));
        int human = (Byte) ((byte[]) game.get("g_6"))[0] < 23 ? 0 : 1;
        // a double ear is 60 points, which, banked at once, unlocks a character
        playUntil(17, "*7622#");
        assertEquals(60, ((int[]) game.get("s_3"))[human]);
        playUntil(3, "*7622#");
        assertEquals(120, ((int[]) game.get("s_3"))[human]);
        assertEquals(0, ((int[]) game.get("s_3"))[1 - human]);
        assertEquals((byte) human, ((byte[]) game.get("h_5"))[0]);
        game.key(Game.FIRE);
        game.waitFor(36);
        game.key(Game.FIRE);
        game.waitFor(37);
        assertFalse("a finished game is not kept", (Boolean) game.get("V_2"));
        game.key(Game.FIRE);
        // won by 25 or more and in fewer than 8 rounds: two characters, each told and shown
        for (int unlock = 0; unlock < 2; unlock++) {
            game.waitFor(39);
            game.key(Game.FIRE);
            game.waitFor(40);
            game.key(Game.FIRE);
        }
        game.waitFor(43);
        int unlocked = (Integer) game.get("aI");
        assertTrue((unlocked & 1 << 19) != 0 && (unlocked & 1 << 20) != 0 && (unlocked & 1 << 22) != 0);
    }
}
