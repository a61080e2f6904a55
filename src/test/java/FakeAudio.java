/*
 * Offers, through the MixerProvider service, a silent mixer whose only line is a Clip, and only
 * while fake.audio is set. Mixer and Clip are dynamic proxies that answer methods by name in a
 * switch and pass every other method to none(). A clip reads all its data on open, recording peak
 * and length, and each start runs a daemon thread that sleeps for that length and then sends one
 * STOP event.
 */
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * An audio device for the tests that set the property fake.audio: its clips play silently for
 * their length, and the loudest 16-bit sample of the last clip opened goes to fake.audio.peak.
 */
public class FakeAudio extends MixerProvider {
    /**
     * Mixer.Info's constructor is protected, hence the empty anonymous subclass.
     */
    private static final Mixer.Info INFO = new Mixer.Info("fake", "tests", "silent device", "1") {};

    public Mixer.Info[] getMixerInfo() {
        // Boolean.getBoolean is true only for the value "true", ignoring case; otherwise no mixer
        // is offered.
        return Boolean.getBoolean("fake.audio") ? new Mixer.Info[] {INFO} : new Mixer.Info[0];
    }

    public Mixer getMixer(Mixer.Info info) {
        return (Mixer) proxy(Mixer.class, (p, m, args) -> {
            switch (m.getName()) {
                case "getMixerInfo": return INFO;
                case "isLineSupported": return args[0] != null && ((Line.Info) args[0]).getLineClass() == Clip.class;
                case "getMaxLines": return AudioSystem.NOT_SPECIFIED;
                case "getSourceLineInfo": return new Line.Info[] {new Line.Info(Clip.class)};
                // Each getLine builds a new clip with its own state.
                case "getLine": return clip();
                default: return none(p, m, args);
            }
        });
    }

    private static Clip clip() {
        List<LineListener> listeners = new ArrayList<>();
        long[] state = new long[3]; // length in microseconds, start time in ms (0: not running), open
        AudioFormat[] format = new AudioFormat[1];
        Clip[] self = new Clip[1];
        Runnable stop = () -> {
            synchronized (state) {
                // Only a running clip stops, so a stop or close after the timer has ended it sends
                // no second STOP.
                if (state[1] == 0) {
                    return;
                }
                state[1] = 0;
            }
            // Listeners are called on a copy, after the lock on state is released.
            for (LineListener l : new ArrayList<>(listeners)) {
                l.update(new LineEvent(self[0], LineEvent.Type.STOP, 0));
            }
        };
        self[0] = (Clip) proxy(Clip.class, (p, m, args) -> {
            switch (m.getName()) {
                case "open":
                    AudioInputStream in = (AudioInputStream) args[0];
                    format[0] = in.getFormat();
                    java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                        all.write(buf, 0, n);
                    }
                    byte[] data = all.toByteArray();
                    int peak = 0;
                    for (int i = 0; i + 1 < data.length; i += 2) {
                        // Each byte pair is a 16-bit little-endian signed sample; bytes 0x00 and
                        // 0x80 give -32768, whose int absolute value is 32768.
                        peak = Math.max(peak, Math.abs((short) (data[i] & 255 | data[i + 1] << 8)));
                    }
                    System.setProperty("fake.audio.peak", "" + peak);
                    // Bytes over bytes per second: 16000 bytes at 8000 frames per second of 2
                    // bytes give 1000000 µs.
                    state[0] = data.length * 1000000L / (long) (format[0].getFrameRate() * format[0].getFrameSize());
                    state[2] = 1;
                    return null;
                case "addLineListener": listeners.add((LineListener) args[0]); return null;
                case "start":
                    synchronized (state) {
                        state[1] = System.currentTimeMillis();
                    }
                    Thread t = new Thread(() -> {
                        try {
                            Thread.sleep(state[0] / 1000);
                        } catch (InterruptedException e) {
                        }
                        stop.run();
                    });
                    // A daemon thread does not keep the JVM from exiting.
                    t.setDaemon(true);
                    t.start();
                    return null;
                case "stop": case "close": stop.run(); state[2] = 0; return null;
                case "isOpen": return state[2] != 0;
                case "isRunning": case "isActive": return state[1] != 0;
                case "getFormat": return format[0];
                case "getLineInfo": return new Line.Info(Clip.class);
                case "getMicrosecondPosition":
                    // Wall-clock time since start in microseconds, 0 while stopped.
                    return state[1] == 0 ? 0L : (System.currentTimeMillis() - state[1]) * 1000;
                default: return none(p, m, args);
            }
        });
        return self[0];
    }

    private static Object proxy(Class<?> type, InvocationHandler h) {
        return Proxy.newProxyInstance(FakeAudio.class.getClassLoader(), new Class<?>[] {type}, h);
    }

    private static Object none(Object p, Method m, Object[] args) {
        if (m.getDeclaringClass() == Object.class) {
            // Of Object's methods, equals is identity, hashCode the identity hash, and any other
            // gives "fake".
            return m.getName().equals("equals") ? (Object) (p == args[0])
                    : m.getName().equals("hashCode") ? (Object) System.identityHashCode(p) : "fake";
        }
        Class<?> r = m.getReturnType();
        // Other methods give false or zero for boolean, int, long and float results and null
        // otherwise, which also serves void.
        return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L
                : r == float.class ? (Object) 0f : null;
    }
}
