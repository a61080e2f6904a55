/*
 * Checks the language as picked at the first start and as changed in the options. nextLanguage
 * walks the options to the language screen and takes the row below the current one, and start
 * writes a temporary .jad whose Multi-Language-Options narrows the offered languages before the
 * MIDlet starts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileWriter;
import org.junit.Test;

/** The language, as a player picks it at the first start and changes it in the options. */
public class LanguageTest {
    /** In the options, picks the language below the current one. */
    static void nextLanguage(Game game) throws Exception {
        FrontEndTest.choose(43, 31);
        game.waitFor(27);
        FrontEndTest.choose(27, 38);
        game.waitFor(28);
        game.key(Game.DOWN);
        game.key(Game.FIRE);
        game.waitFor(27);
    }

    @Test
    public void aLanguageChangedInTheOptionsShowsEverywhereAndIsKept() throws Exception {
        Game game = FrontEndTest.menu(null);
        assertEquals("en", game.get("languageCode"));
        nextLanguage(game);
        assertEquals("de", game.get("languageCode"));
        // The string table changes at once: entry 116 already holds the German text.
        assertEquals("Auswählen", ((String[]) game.get("strings"))[116]);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(43);

        // The restart keeps the record stores, so German is still the language and entry 141 shows
        // it.
        game = FrontEndTest.menu(null);
        assertEquals("de", game.get("languageCode"));
        assertEquals("Optionen", ((String[]) game.get("strings"))[141]);
    }

    /** Starts with a .jad whose Multi-Language-Options is the given list. */
    static Game start(String languages) throws Exception {
        File jad = File.createTempFile("pigs", ".jad");
        jad.deleteOnExit();
        try (FileWriter out = new FileWriter(jad)) {
            out.write("MIDlet-1: Pig Dice,,AppTHQpigs\nMIDlet-Name: Pig Dice\nMIDlet-Version: 1.0.0\n"
                    + "Multi-Language-Options: " + languages + "\n");
        }
        return Game.start(jad.getPath());
    }

    @Test
    public void theJadNarrowsTheChoiceAndOneLanguageAsksNothing() throws Exception {
        Game game = start("fr");
        // Polls up to 400 times for screen 122 and fails as soon as the language screen 58
        // appears.
        for (int i = 0; i < 400 && game.screen() != 122; i++) {
            assertNotEquals("one language needs no question", 58, game.screen());
            game.skip(200);
            Thread.sleep(50);
        }
        assertEquals("fr", game.get("languageCode"));
        assertEquals("Activer le son ?", ((String[]) game.get("strings"))[103]);

        game = start("de,xx,it");
        game.waitFor(58);
        // xx is left out, so of the three codes only two rows are offered; DOWN then picks the
        // second one, it.
        assertEquals("two rows to choose from", 2, game.get("languageCount"));
        game.key(Game.DOWN);
        game.key(Game.LEFT_SOFT);
        game.waitFor(122);
        assertEquals("it", game.get("languageCode"));
    }
}
