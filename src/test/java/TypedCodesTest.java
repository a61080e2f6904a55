/*
 * Checks keypad codes typed from the main menu. *787# must open an empty layout report in each of
 * five languages and close when typed again, then report an over-wide text. *4257# must change
 * nothing unless the game starts from the cheats JAD, while *878# and *368# must answer either
 * way.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The codes typed on the keypad as * digits #. */
public class TypedCodesTest extends Table {
    @Test
    public void theLayoutCheckPassesInEveryLanguageAndReportsATooLongText() throws Exception {
        game = FrontEndTest.menu(null);
        for (int i = 0; i < 5; i++) {
            // The first pass checks the starting language; each later pass moves to the next
            // language and leaves that screen before typing the code.
            if (i > 0) {
                LanguageTest.nextLanguage(game);
                game.key(Game.RIGHT_SOFT);
                game.waitFor(43);
            }
            type("*787#");
            assertEquals(game.get("languageCode") + ": every text keeps within its box", "", game.get("layoutReport"));
            type("*787#");
            assertNull("typed again, the report closes", game.get("layoutReport"));
        }
        ((String[]) game.get("strings"))[116] = "A label far too wide for its key";
        type("*787#");
        assertEquals("116=0:4", game.get("layoutReport"));
    }

    @Test
    public void cheatsNeedTheCheatsJadAndThePanelsAnswerAlways() throws Exception {
        game = FrontEndTest.menu(null);
        // The mask is read before typing, so an unchanged value afterwards shows the cheat was
        // ignored.
        int characters = (Integer) game.get("unlockedCharMask");
        type("*4257#");
        assertEquals("no cheats without Enable-Cheats", characters, game.get("unlockedCharMask"));
        type("*878#");
        assertNotNull("the memory panel takes its block", game.get("testMemoryBlock"));
        type("*368#");
        assertEquals("system fonts have no glyphs to list", -1, game.get("glyphPanelFont"));
        assertNull(game.get("glyphPanelChars"));

        // A fresh start from the cheats JAD, where the same code must make characterCount give the
        // same number with true as with false.
        game = FrontEndTest.menu(cheatJad());
        type("*4257#");
        assertEquals("every character is unlocked", SoundTest.call(game, "characterCount", true),
                SoundTest.call(game, "characterCount", false));
        assertTrue("the cheat is noted", (Boolean) game.get("cheatUsed"));
    }
}
