import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HotSeatTest extends Table {
    @Test
    public void twoPlayersSetUpAnEliminationAndTheOneWhoSurvivesWins() throws Exception {
        game = boot(cheatJad());
        // every pig set and mode unlocked; the '2' of the code moves the menu up once
        type("*6337#*7267#");
        game.key(Game.DOWN);
        game.key(Game.FIRE);
        game.waitFor(60);
        game.key(Game.FIRE);
        game.waitFor(31);
        // rows: start, players, pig set, mode
        for (int row = 1; row < 4; row++) {
            game.key(Game.DOWN);
            game.key(Game.RIGHT);
        }
        game.key(Game.DOWN);
        // 32 shows the hint 33 first; then each player takes a character
        for (int i = 0; i < 8 && game.screen() != 2; i++) {
            game.key(Game.FIRE);
        }
        assertEquals((byte) 2, game.get("quickPlayerCount"));
        assertEquals((byte) 1, game.get("quickPigSet"));
        assertEquals((byte) 1, game.get("quickGameMode"));
        game.key(Game.FIRE);
        game.waitFor(5);
        byte[] characters = (byte[]) game.get("seatCharacters");
        assertTrue(characters[0] != characters[1] && characters[0] < 23 && characters[1] < 23);
        // the first to throw has one pig on each side and is out; the other is safe
        playUntil(7, "*7611#");
        int out = seat();
        playUntil(13, "");
        playUntil(7, "*7613#");
        assertEquals(1 - out, seat());
        playUntil(3, "");
        assertEquals(1 << 1 - out, game.get("activeSeatMask"));
        assertEquals((byte) (1 - out), ((byte[]) game.get("seatRanking"))[0]);
    }
}
