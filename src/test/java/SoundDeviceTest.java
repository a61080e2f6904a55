import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sounds on an audio device (FakeAudio), and the rules of the sound queue. */
public class SoundDeviceTest {
    static Game game;

    @BeforeClass
    public static void soundOn() throws Exception {
        System.setProperty("fake.audio", "true");
        game = Game.start(null).menu(true);
    }

    @Test
    public void effectsPlayAtTheChosenVolumeAndEnd() throws Exception {
        System.clearProperty("fake.audio.peak");
        queue(2, 0, 100, 1000);
        int loud = peak();
        ended();
        SoundTest.call(game, "switchScreen", 27, false);
        System.clearProperty("fake.audio.peak");
        SoundTest.volume(game, Game.LEFT); // 3 -> 2, then event 63 plays the confirm sound
        assertEquals("at the new volume", loud * 2 / 3, peak(), loud / 20);
        ended();
        SoundTest.call(game, "switchScreen", 43, false);
    }

    @Test
    public void soundStopsWhenSwitchedOffOnPauseAndOnExit() throws Exception {
        queue(2, 1, 100, 1000);
        assertTrue(playing(1));
        SoundTest.call(game, "runScreenAction", 137); // sound off
        assertFalse(busy());
        SoundTest.call(game, "runScreenAction", 136);
        queue(2, 1, 100, 1000);
        assertTrue(playing(1));
        SoundTest.call(game, "pauseGame"); // the game pauses
        assertFalse(busy());
        SoundTest.call(game, "resumeGame", false); // and resumes, and so does the sound
        assertTrue(busy());
        SoundTest.call(game, "stopAllSounds"); // as destroyApp does on exit
        assertFalse(busy());
    }

    @Test
    public void aStopDropsTheOlderPlaysOfItsChannel() throws Exception {
        System.clearProperty("fake.audio.peak");
        synchronized (game.get("stateLock")) {
            queue(2, 16, 100, 1000);
            queue(5, 63, 0, 1000);
        }
        SoundTest.drained(game);
        assertFalse(bound(16));
        assertEquals(null, System.getProperty("fake.audio.peak"));
        queue(2, 16, 100, 1000);
        peak();
        assertTrue(bound(16));
        ended();
    }

    @Test
    public void aMustPlayClipWaitsForAFreePlayer() throws Exception {
        queue(2, 1, 100, 1000); // the fanfare, priority 4
        assertTrue(playing(1));
        synchronized (game.get("stateLock")) {
            queue(5, 63, 0, 1000); // it fades out, and the player is taken meanwhile
            queue(2, 2, 100, 1000); // the good result must play; priority 3
        }
        int frame = (Integer) game.get("frameCount");
        for (int i = 0; i < 40 && (Integer) game.get("frameCount") < frame + 2; i++) {
            Thread.sleep(20);
        }
        assertTrue(bound(1));
        assertEquals("the result waits", 1, game.get("soundQueueSize"));
        assertTrue("then plays", playing(2));
        ended();
    }

    static void queue(int kind, int target, int mid, int low) throws Exception {
        SoundTest.call(game, "queueSound", kind, target, mid, low);
    }

    static Object player() throws Exception {
        return ((Object[]) game.get("soundPlayers"))[0];
    }

    // Fields, not methods: repeated reflective calls into the MIDlet's class loader fail.
    static Object field(String name) throws Exception {
        java.lang.reflect.Field f = player().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(player());
    }

    static boolean busy() throws Exception {
        return (Boolean) field("playing");
    }

    static boolean bound(int slot) throws Exception {
        return ((Object[]) game.get("soundClips"))[slot] == field("clip");
    }

    /** Waits up to 3 s until clip slot sounds. */
    static boolean playing(int slot) throws Exception {
        for (int i = 0; i < 60 && !(bound(slot) && busy()); i++) {
            Thread.sleep(50);
        }
        return bound(slot) && busy();
    }

    /** Waits up to 3 s until a clip is opened on the device, and returns its loudest sample. */
    static int peak() throws Exception {
        for (int i = 0; i < 60 && System.getProperty("fake.audio.peak") == null; i++) {
            Thread.sleep(50);
        }
        return Integer.getInteger("fake.audio.peak");
    }

    /** Waits until nothing sounds. */
    static void ended() throws Exception {
        for (int i = 0; i < 60 && busy(); i++) {
            Thread.sleep(50);
        }
        assertFalse("the sound has ended", busy());
    }
}
