/*
 * Slot 43 of the main menu opens screen 42; there the right soft key goes back to the menu and the
 * left soft key goes on to screen 0.
 */
import org.junit.Test;

public class FrontEndExitTest {
    @Test
    public void exitAsksFirst() throws Exception {
        Game game = FrontEndTest.menu(null);
        FrontEndTest.choose(43, 43);
        game.waitFor(42);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(43);
        FrontEndTest.choose(43, 43);
        game.waitFor(42);
        game.key(Game.LEFT_SOFT);
        game.waitFor(0);
    }
}
