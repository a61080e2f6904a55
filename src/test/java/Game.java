import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.microedition.midlet.MIDlet;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless host, as its own class loader loads it, and
 * reads its state and presses its Canvas keys by reflection.
 */
final class Game {
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    final MIDlet midlet;
    final Class<?> app;

    private Game(MIDlet midlet) {
        this.midlet = midlet;
        this.app = midlet.getClass();
    }

    /** Starts the MIDlet; jad (or null) supplies its properties. */
    static Game start(String jad) throws Exception {
        if (jad == null) {
            Headless.main(new String[] {"AppTHQpigs"});
        } else {
            Headless.main(new String[] {"AppTHQpigs", "--propertiesjad", jad});
        }
        return running(null);
    }

    /** Ends this MIDlet and starts it again in a fresh class loader, keeping the record stores. */
    Game restart() throws Exception {
        midlet.getClass().getMethod("destroyApp", boolean.class).invoke(midlet, true);
        Field instance = org.microemu.app.Common.class.getDeclaredField("instance");
        instance.setAccessible(true);
        ((org.microemu.app.Common) instance.get(null)).initMIDlet(true);
        return running(midlet);
    }

    private static Game running(MIDlet previous) throws Exception {
        for (int i = 0; i < 500; i++) {
            MIDlet m = MIDletBridge.getCurrentMIDlet();
            if (m != null && m != previous && m.getClass().getName().equals("AppTHQpigs")) {
                return new Game(m);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the MIDlet did not start");
    }

    Object get(String field) throws Exception {
        Field f = app.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    void set(String field, Object value) throws Exception {
        Field f = app.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Calls a static method of the text form class TextForm, such as getLastText(), the text of
     * the shown form.
     */
    Object form(String method) throws Exception {
        return app.getClassLoader().loadClass("TextForm").getMethod(method).invoke(null);
    }

    int screen() throws Exception {
        return (Integer) get("currentScreen");
    }

    /** Presses and releases a key on the game's Canvas, then lets two frames run. */
    void key(int code) throws Exception {
        Object canvas = get("canvas");
        Method pressed = canvas.getClass().getDeclaredMethod("keyPressed", int.class);
        Method released = canvas.getClass().getDeclaredMethod("keyReleased", int.class);
        pressed.setAccessible(true);
        released.setAccessible(true);
        pressed.invoke(canvas, code);
        Thread.sleep(150);
        released.invoke(canvas, code);
        Thread.sleep(150);
    }

    /** Moves the game clock on, as if ms had passed, and wakes the loader thread's wait. */
    void skip(int ms) throws Exception {
        Object clock = get("gameClock");
        Field origin = clock.getClass().getDeclaredField("origin");
        origin.setAccessible(true);
        origin.setLong(clock, origin.getLong(clock) - ms);
        Thread loader = ((Thread[]) get("threadsBySlot"))[0];
        if (loader != null) {
            loader.interrupt();
        }
    }

    /** Waits until screen y shows, moving the clock on so that timed screens pass quickly. */
    void waitFor(int y) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (screen() == y) {
                Thread.sleep(100);
                return;
            }
            skip(200);
            Thread.sleep(50);
        }
        throw new AssertionError("screen " + y + " did not show; the game is on " + screen());
    }

    /**
     * Plays from the start to the main menu: the first language when asked, the answer to the
     * sound question (yes is the left soft key), and a key on the title.
     */
    Game menu(boolean sound) throws Exception {
        for (int i = 0; i < 400 && screen() != 122; i++) {
            if (screen() == 58) {
                key(LEFT_SOFT);
            }
            skip(200);
            Thread.sleep(50);
        }
        key(sound ? LEFT_SOFT : RIGHT_SOFT);
        waitFor(109);
        key(FIRE);
        waitFor(43);
        return this;
    }
}
