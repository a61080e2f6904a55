import java.util.Random;

/**
 * The game clock. k() is the running time in ms taken at the last ao() tick; time spent between
 * an() and start() is not counted. The clock is created paused. b() is the wall clock and l() a
 * random int.
 */
public class e {
    private static final Random random = new Random();

    // wall-clock ms at which the running time was 0
    private long origin;
    // wall-clock ms of the pause, or -1 while running
    private long pausedAt;
    private int now;

    public e() {
        origin = pausedAt = b();
    }

    public int k() {
        return now;
    }

    public void ao() {
        now = (int) ((pausedAt >= 0 ? pausedAt : b()) - origin);
    }

    public void an() {
        if (pausedAt < 0) {
            pausedAt = b();
        }
    }

    public void start() {
        if (pausedAt >= 0) {
            origin += b() - pausedAt;
            pausedAt = -1;
        }
    }

    public void stop() {
        an();
    }

    public static long b() {
        return System.currentTimeMillis();
    }

    public static int l() {
        return random.nextInt();
    }
}
