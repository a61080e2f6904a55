/**
 * A sound clip: slot g (0..16), channel i (0..2), priority j, and a, set when the clip must play.
 */
public class SoundClip {
    public boolean mustPlay;
    public int slot;
    public int channel;
    public int priority;

    public SoundClip(int slot, int channel, int priority, boolean mustPlay) {
        this.slot = slot;
        this.channel = channel;
        this.priority = priority;
        this.mustPlay = mustPlay;
    }
}
