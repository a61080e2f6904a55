/**
 * A sound clip: its slot (0..16), channel (0..2), priority, and mustPlay, set when the clip must
 * play.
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
