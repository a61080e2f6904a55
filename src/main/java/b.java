/**
 * A sound clip: slot g (0..16), channel i (0..2), priority j, and a, set when the clip must play.
 */
public class b {
    public boolean a;
    public int g;
    public int i;
    public int j;

    public b(int slot, int channel, int priority, boolean mustPlay) {
        g = slot;
        i = channel;
        j = priority;
        a = mustPlay;
    }
}
