import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The language, as a player picks it at the first start and changes it in the options. */
public class LanguageTest {
    @Test
    public void aLanguageChangedInTheOptionsShowsEverywhereAndIsKept() throws Exception {
        Game game = FrontEndTest.menu(null);
        assertEquals("en", game.get("c_7"));
        FrontEndTest.choose(43, 31);
        game.waitFor(27);
        FrontEndTest.choose(27, 38);
        game.waitFor(28);
        game.key(Game.DOWN);
        game.key(Game.FIRE);
        game.waitFor(27);
        assertEquals("de", game.get("c_7"));
        assertEquals("Auswählen", ((String[]) game.get("a_10"))[116]);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(43);

        game = FrontEndTest.menu(null);
        assertEquals("de", game.get("c_7"));
        assertEquals("Optionen", ((String[]) game.get("a_10"))[141]);
    }
}
