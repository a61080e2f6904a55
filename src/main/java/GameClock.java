import java.util.Random;

/**
 * The game clock. k() is the running time in ms taken at the last ao() tick; time spent between
 * an() and start() is not counted. The clock is created paused. b() is the wall clock and l() a
 * random int.
 */
public class GameClock {
    private static final Random random = new Random();

    // wall-clock ms at which the running time was 0
    private long origin;
    // wall-clock ms of the pause, or -1 while running
    private long pausedAt;
    private int now;

    public GameClock() {
        origin = pausedAt = wallTime();
    }

    public int time() {
        return now;
    }

    public void tick() {
        now = (int) ((pausedAt >= 0 ? pausedAt : wallTime()) - origin);
    }

    public void pause() {
        if (pausedAt < 0) {
            pausedAt = wallTime();
        }
    }

    public void start() {
        if (pausedAt >= 0) {
            origin += wallTime() - pausedAt;
            pausedAt = -1;
        }
    }

    public void stop() {
        pause();
    }

    public static long wallTime() {
        return System.currentTimeMillis();
    }

    public static int randomInt() {
        return random.nextInt();
    }
}
