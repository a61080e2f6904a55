/*
 * Drives a first start from screen 58 to the main menu (screen 43) and checks that languageCode is
 * then "de" and that the menu cursor moves and wraps; after a restart the code is "de" already by
 * screen 26, and the menu is reached without the keys pressed before screen 26 on the first run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BootTest {
    @Test
    public void firstStartAsksTheLanguageAndTheNextStartRemembersIt() throws Exception {
        Game game = Game.start(null);
        game.waitFor(58);
        game.key(Game.DOWN);
        game.key(Game.LEFT_SOFT);
        game.waitFor(26);
        game.waitFor(122);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(109);
        game.key(Game.FIRE);
        game.waitFor(43);
        assertEquals("de", game.get("languageCode"));
        assertTrue("the main menu has items", (Integer) game.get("menuEntryCount") > 1);
        game.key(Game.DOWN);
        assertEquals(1, ((int[]) game.get("menuCursorByScreen"))[43]);
        // From 1, the first UP gives 0 and the second wraps to the last entry, menuEntryCount - 1.
        game.key(Game.UP);
        game.key(Game.UP);
        assertEquals("the cursor wraps", (Integer) game.get("menuEntryCount") - 1, ((int[]) game.get("menuCursorByScreen"))[43]);

        game = game.restart();
        game.waitFor(26);
        assertEquals("de", game.get("languageCode"));
        game.waitFor(122);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(109);
        game.key(Game.FIRE);
        game.waitFor(43);
    }
}
