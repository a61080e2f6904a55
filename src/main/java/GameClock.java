import java.util.Random;

/**
 * The game clock. time() is the running time in ms taken at the last tick(); time spent between
 * pause() and start() is not counted. The clock is created paused. wallTime() is the wall clock
 * and randomInt() a random int.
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
