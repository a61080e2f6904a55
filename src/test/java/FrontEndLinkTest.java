/*
 * Picks the third language row at the first start, then opens menu slot 41 and checks that screen
 * 45 shows the game URL built for that language.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrontEndLinkTest {
    /** Español chosen at the first start: More games shows and opens the Spanish link. */
    @Test
    public void gameLinkShowsMoreGamesInTheFirstStartLanguage() throws Exception {
        // Also stored in FrontEndTest.game, the field that choose and form act on.
        Game game = FrontEndTest.game = Game.start("src/main/jad/pigs-links.jad");
        game.waitFor(58);
        game.key(Game.DOWN);
        game.key(Game.DOWN);
        game.menu(false);
        assertTrue((Boolean) game.get("gameLinkEnabled"));
        FrontEndTest.choose(43, 41);
        game.waitFor(45);
        assertEquals("http://localhost/pigs/more-games?lang=es", game.get("gameUrl"));
        assertTrue(((String) FrontEndTest.form("getLastText")).indexOf((String) game.get("gameUrl")) > 0);
    }
}
