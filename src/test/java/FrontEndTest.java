/*
 * Drives the front-end screens of a running MIDlet through Game: menu starts or restarts it into
 * the main menu, choose moves a screen's cursor onto a slot and fires, and form calls static
 * methods of the text form. The static game field carries one MIDlet across these helpers, and
 * other test classes reuse them, so menu, or an assignment to game, must come before choose or
 * form.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import org.junit.Test;

/** The front-end screens, reached from the main menu with the phone's keys. */
public class FrontEndTest {
    /**
     * The MIDlet the helpers act on; a restart replaces it, so callers must use the returned Game
     * rather than an older reference.
     */
    static Game game;

    /** Starts the game (or starts it again, keeping its records) and goes to the main menu. */
    static Game menu(String jad) throws Exception {
        // A given jad, or no running game, means a fresh start; otherwise the MIDlet is restarted,
        // so record stores such as saved options carry over from the previous test.
        game = game == null || jad != null ? Game.start(jad) : game.restart();
        return game.menu(false);
    }

    /** Moves the cursor of menu screen y onto slot and selects it. */
    static void choose(int y, int slot) throws Exception {
        // menuCursorByScreen[y] is the row highlighted on screen y, and menuSlots maps that row to
        // its slot id; after 12 presses without a match the loop gives up, and FIRE selects
        // whatever row is under the cursor.
        for (int i = 0; i < 12 && ((int[]) game.get("menuSlots"))[((int[]) game.get("menuCursorByScreen"))[y]] != slot; i++) {
            game.key(Game.DOWN);
        }
        game.key(Game.FIRE);
    }

    static Object form(String method) throws Exception {
        return game.form(method);
    }

    @Test
    public void optionsSaveOnlyChangesAndKeepThemAcrossARestart() throws Exception {
        menu(null);
        choose(43, 31);
        game.waitFor(27);
        game.key(Game.RIGHT_SOFT);
        // With nothing changed, the right soft key goes straight back to the main menu, without
        // the text screen 106 that a save shows below.
        assertEquals("nothing changed, nothing saved", 43, game.screen());
        choose(43, 31);
        game.waitFor(27);
        boolean hints = (Boolean) game.get("hintsOn");
        choose(27, 35);
        assertEquals(!hints, game.get("hintsOn"));
        game.key(Game.RIGHT_SOFT);
        game.waitFor(106);
        assertTrue(((String) form("getLastText")).length() > 0);
        game.key(Game.FIRE);
        game.waitFor(43);

        // The restart keeps the record stores, so the toggled hint setting must come back.
        menu(null);
        assertEquals(!hints, game.get("hintsOn"));
    }

    @Test
    public void resetDataAsksThenClearsTheStatistics() throws Exception {
        menu(null);
        ((int[]) game.get("statistics"))[11] = 7;
        choose(43, 31);
        game.waitFor(27);
        choose(27, 40);
        game.waitFor(102);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(27);
        assertEquals("no keeps them", 7, ((int[]) game.get("statistics"))[11]);
        choose(27, 40);
        game.waitFor(102);
        game.key(Game.LEFT_SOFT);
        game.waitFor(104);
        assertEquals(0, ((int[]) game.get("statistics"))[11]);
        game.key(Game.FIRE);
        game.waitFor(27);
    }

    @Test
    public void menuRowsFollowTheirConditionsAndASettledMenuIsNotRebuilt() throws Exception {
        menu(null);
        // Holding stateLock keeps the game's threads that take it from changing the flags between
        // a set and its check; call takes the same lock again, which Java monitors allow.
        synchronized (game.get("stateLock")) {
            game.set("forceRedrawRequested", false);
            SoundTest.call(game, "refreshSlots");
            assertFalse("rows as their conditions say: no rebuild, no forced redraw",
                    (Boolean) game.get("forceRedrawRequested"));
            for (boolean saved : new boolean[] {true, false}) {
                game.set("savedGameExists", saved);
                SoundTest.call(game, "refreshSlots");
                // Only the first menuEntryCount entries of menuSlots are live rows, so the copy
                // drops stale slots past them.
                int[] rows = Arrays.copyOf((int[]) game.get("menuSlots"), (Integer) game.get("menuEntryCount"));
                assertEquals("the continue row follows the saved game", saved,
                        Arrays.stream(rows).anyMatch(r -> r == 21));
            }
        }
    }

    @Test
    public void aLineFullOnARunOfSpacesLeavesTheNextWordWhole() throws Exception {
        menu(null);
        for (int width = 1; width < 100; width++) {
            int length = (Integer) SoundTest.call(game, "fitLineLength", 5, width, "ab  cd", 0);
            // For "ab  cd" a line may break at or before the spaces (up to 4 characters) or take
            // all 6, but never 5, which would split "cd".
            assertTrue(width + " px: " + length, length <= 4 || length == 6);
        }
    }

    @Test
    public void helpPagesTurnWithTheMoreKeyAndUp() throws Exception {
        menu(null);
        choose(43, 36);
        game.waitFor(48);
        game.key(Game.DOWN);
        assertEquals(1, game.get("helpTopic"));
        game.key(Game.FIRE);
        game.waitFor(50);
        assertTrue("the scoring page needs a second page", (Boolean) form("hasNextPage"));
        assertEquals(0, ((int[]) game.get("keySlotByType"))[5]);
        game.key(Game.FIRE);
        assertTrue((Boolean) form("hasPreviousPage"));
        // TextForm is loaded through the MIDlet's class loader, because a copy from the test's
        // loader would be a separate class with its own static firstLine.
        assertTrue((Integer) game.app.getClassLoader().loadClass("TextForm").getField("firstLine").get(null) > 0);
        game.key(Game.UP);
        assertFalse((Boolean) form("hasPreviousPage"));
        game.key(Game.RIGHT_SOFT);
        game.waitFor(48);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(43);
    }

    @Test
    public void statisticsGalleryAndPause() throws Exception {
        menu(null);
        choose(43, 37);
        game.waitFor(127);
        assertTrue(((String) form("getLastText")).indexOf("23") > 0);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(43);
        choose(43, 26);
        game.waitFor(46);
        Thread.sleep(300);
        game.key(Game.RIGHT_SOFT);
        game.waitFor(43);

        Object canvas = game.get("canvas");
        // hideNotify is protected in MIDP's Canvas, so it is opened by reflection to act as the
        // platform does when the canvas is hidden.
        Method hide = canvas.getClass().getDeclaredMethod("hideNotify");
        hide.setAccessible(true);
        hide.invoke(canvas);
        assertEquals(2, game.get("lifecycleState"));
        game.key(Game.FIRE);
        assertEquals("other keys do not resume", 2, game.get("lifecycleState"));
        game.key(Game.LEFT_SOFT);
        assertEquals(1, game.get("lifecycleState"));
    }
}
