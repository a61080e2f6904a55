import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import org.junit.Test;

/** The sound settings as a player makes them, on a machine without an audio device. */
public class SoundTest {
    @Test
    public void theSoundAnswerTheOptionsAndTheVolumeAreKeptAcrossStarts() throws Exception {
        Game game = Game.start(null);
        game.waitFor(58);
        game.key(Game.LEFT_SOFT);
        game.waitFor(122);
        game.key(Game.RIGHT_SOFT); // "No"
        game.waitFor(109);
        game.key(Game.FIRE);
        game.waitFor(43);
        assertFalse(on(game));

        call(game, "switchScreen", 27, false); // the options, as the main menu opens them
        call(game, "handleEvent", 32); // the volume row chosen: sound on
        assertTrue(on(game));
        volume(game, Game.RIGHT);
        assertEquals(4, level(game));
        drained(game);
        Object player = ((Object[]) game.get("soundPlayers"))[0];
        assertEquals("the confirm sound was taken up", ((Object[]) game.get("soundClips"))[0], call(player, "getClip"));
        assertEquals("no device: nothing sounds", false, call(player, "isActive", true));
        call(game, "saveStore", "gd"); // the options save the settings

        game = game.restart();
        game.waitFor(122);
        assertTrue(on(game));
        assertEquals(4, level(game));
        game.key(Game.LEFT_SOFT); // "Yes"
        game.waitFor(109);
        game.key(Game.FIRE);
        game.waitFor(43);
        assertTrue(on(game));
    }

    static boolean on(Game game) throws Exception {
        return ((boolean[]) game.get("channelOn"))[1];
    }

    static int level(Game game) throws Exception {
        return ((int[]) game.get("channelVolumes"))[1];
    }

    /**
     * Steps the volume row of the options with a held direction key, as runScreenAction(139)
     * does each frame.
     */
    static void volume(Game game, int key) throws Exception {
        int[] rows = (int[]) game.get("menuSlots");
        int row = 0;
        while (rows[row] != 32) {
            row++;
        }
        ((int[]) game.get("menuCursorByScreen"))[27] = row;
        Object canvas = game.get("canvas");
        Method press = canvas.getClass().getDeclaredMethod("keyPressed", int.class);
        Method release = canvas.getClass().getDeclaredMethod("keyReleased", int.class);
        press.setAccessible(true);
        release.setAccessible(true);
        press.invoke(canvas, key);
        call(game, "runScreenAction", 139);
        release.invoke(canvas, key);
    }

    /** Waits until the frame thread has worked off the sound queue. */
    static void drained(Game game) throws Exception {
        for (int i = 0; i < 100 && (Integer) game.get("soundQueueSize") != 0; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        assertEquals("the queue is worked off", 0, game.get("soundQueueSize"));
    }

    /** Calls a method of the game (under its lock) or of a player by name and argument count. */
    static Object call(Object target, String name, Object... args) throws Exception {
        Game game = target instanceof Game ? (Game) target : null;
        Class<?> type = game != null ? game.app : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            Class<?>[] p = m.getParameterTypes();
            boolean fits = m.getName().equals(name) && p.length == args.length;
            for (int i = 0; fits && i < p.length; i++) {
                fits = p[i] == int.class ? args[i] instanceof Integer
                        : p[i] == boolean.class ? args[i] instanceof Boolean : p[i] == args[i].getClass();
            }
            if (fits) {
                m.setAccessible(true);
                if (game == null) {
                    return m.invoke(target, args);
                }
                synchronized (game.get("stateLock")) {
                    return m.invoke(null, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
