/*
 * Starts a career, leaves it through screens 67, 54 and 99 back to the main menu, and checks that
 * after a fresh start FIRE on the first menu entry resumes a career at the same chapter,
 * careerValues[5].
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CareerContinueTest {
    /** Presses key until screen y shows. */
    static void pressUntil(Game game, int key, int y) throws Exception {
        // Presses at most 20 times, so a screen that never appears ends in waitFor instead of an
        // endless loop.
        for (int i = 0; i < 20 && game.screen() != y; i++) {
            game.key(key);
        }
        game.waitFor(y);
    }

    @Test
    public void aLeftCareerIsContinuedAfterARestart() throws Exception {
        FrontEndTest.menu(null);
        FrontEndTest.choose(43, 27);
        Game game = FrontEndTest.game;
        game.waitFor(65);
        pressUntil(game, Game.LEFT_SOFT, 67);
        pressUntil(game, Game.RIGHT_SOFT, 54);
        FrontEndTest.choose(54, 42);
        game.waitFor(99);
        game.key(Game.LEFT_SOFT);
        game.waitFor(43);
        int chapter = ((int[]) game.get("careerValues"))[5];

        game = FrontEndTest.menu(null);
        // "continue" leads the main menu now
        game.key(Game.FIRE);
        game.waitFor(67);
        assertTrue("a career", (Boolean) game.get("careerMode"));
        assertEquals(chapter, ((int[]) game.get("careerValues"))[5]);
    }
}
