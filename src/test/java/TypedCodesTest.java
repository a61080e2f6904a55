import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import org.junit.Test;

/** The codes typed on the keypad as * digits #. */
public class TypedCodesTest {
    static void type(Game game, String code) throws Exception {
        for (char c : code.toCharArray()) {
            game.key(c);
        }
    }

    @Test
    public void theLayoutCheckPassesInEveryLanguageAndReportsATooLongText() throws Exception {
        Game game = FrontEndTest.menu(null);
        for (int i = 0; i < 5; i++) {
            if (i > 0) {
                LanguageTest.nextLanguage(game);
                game.key(Game.RIGHT_SOFT);
                game.waitFor(43);
            }
            type(game, "*787#");
            assertEquals(game.get("c_7") + ": every text keeps within its box", "", game.get("a_11"));
            type(game, "*787#");
            assertNull("typed again, the report closes", game.get("a_11"));
        }
        ((String[]) game.get("a_10"))[116] = "A label far too wide for its key";
        type(game, "*787#");
        assertEquals("116=0:4", game.get("a_11"));
    }

    @Test
    public void cheatsNeedTheCheatsJadAndThePanelsAnswerAlways() throws Exception {
        Game game = FrontEndTest.menu(null);
        int characters = (Integer) game.get("aI");
        type(game, "*4257#");
        assertEquals("no cheats without Enable-Cheats", characters, game.get("aI"));
        type(game, "*878#");
        assertNotNull("the memory panel takes its block", game.get("a_3"));
        type(game, "*368#");
        assertEquals("system fonts have no glyphs to list", -1, game.get("C"));
        assertNull(game.get("b_7"));

        game = FrontEndTest.menu("src/main/jad/pigs-cheats.jad");
        type(game, "*4257#");
        Method unlocked = game.app.getDeclaredMethod("b_15", boolean.class);
        unlocked.setAccessible(true);
        assertEquals("every character is unlocked", unlocked.invoke(null, true), unlocked.invoke(null, false));
        assertTrue("the cheat is noted", (Boolean) game.get("B_2"));
    }
}
