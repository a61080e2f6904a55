import java.io.ByteArrayInputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * A sound player slot. It plays the clip from its WAV file in AppTHQpigs.soundClipData (8-bit
 * unsigned mono PCM after a 44-byte header) at the volume, in percent, times the level 0..4 of
 * the clip's channel (AppTHQpigs.getChannelVolume): the samples are scaled when a start builds
 * its Player, and a VolumeControl, where the Player has one, follows later changes of the volume.
 * A Player is used for one start only. Where the device cannot play, a start fails quietly and
 * the slot is free at once.
 */
public class SoundPlayer implements PlayerListener {
    public SoundClip clip;
    public int volume;

    // the Player of the current start, or null
    private Player player;
    // started and not yet ended (set back by the listener on another thread)
    private volatile boolean playing;
    // stopped by a pause; resume() starts it again at position (media time in microseconds)
    private boolean resumable;
    private long position;
    // the device took the audio away; cleared when it gives it back or the game resumes
    private volatile boolean lost;
    // game time of the start at media time 0, and the clip's length plus a margin, in ms
    private int startedAt;
    private int length;
    // a fade of the volume from fadeFrom to fadeTo, starting at game time fadeAt and lasting fadeMs;
    // fadeMs -1: none
    private int fadeFrom;
    private int fadeTo;
    private int fadeAt;
    private int fadeMs = -1;
    // the volume in percent the running Player's samples were scaled to
    private int scaled;

    public SoundClip getClip() {
        return clip;
    }

    // Binds a clip; the Player of another clip is closed first.
    public void bind(SoundClip clip) {
        if (clip != this.clip) {
            release();
            this.clip = clip;
        }
    }

    /**
     * Starts the bound clip from its beginning at newVolume; fadeTime, the fade time of the
     * queue word, applies to later changes only. Returns true: a start that cannot play is dropped.
     */
    public boolean play(int fadeTime, int newVolume) {
        volume = newVolume;
        fadeMs = -1;
        resumable = false;
        start(0L);
        return true;
    }

    /**
     * A new request for the bound clip: one that has ended starts again; a running one fades
     * from its volume to targetVolume over fadeTime ms, and stops when that reaches 0.
     */
    public void request(int fadeTime, int targetVolume) {
        if (!playing) {
            play(fadeTime, targetVolume);
        } else {
            fadeFrom = volume;
            fadeTo = targetVolume;
            fadeAt = AppTHQpigs.gameTimeMs();
            fadeMs = fadeTime;
            update();
        }
    }

    // With strict, whether the clip sounds now; otherwise also whether a pause keeps it to resume.
    public boolean isActive(boolean strict) {
        return playing || !strict && resumable;
    }

    // The priority of the clip that sounds now, 0 when none does.
    public int soundingPriority() {
        return playing ? clip.priority : 0;
    }

    public Object getPlayer() {
        return player;
    }

    // The media time of the running Player in microseconds; -1 only when the device took it.
    public long getMediaTime() {
        return lost ? -1L : time();
    }

    // Each frame while playing: steps the fade, and ends a start that outlived its clip.
    public void update() {
        int now = AppTHQpigs.gameTimeMs();
        if (fadeMs >= 0) {
            int elapsed = now - fadeAt;
            volume = elapsed >= fadeMs ? fadeTo : fadeFrom + (fadeTo - fadeFrom) * elapsed / fadeMs;
            if (elapsed >= fadeMs) {
                fadeMs = -1;
            }
            try {
                ((VolumeControl) player.getControl("VolumeControl")).setLevel(scaled == 0 ? 0
                        : Math.min(100, 100 * level() / scaled));
            } catch (Throwable ignored) {
            }
            if (volume == 0) {
                close();
                return;
            }
        }
        // A Player that never reports its end must not hold the slot.
        if (now - startedAt > length) {
            close();
        }
    }

    // Resumes a clip stopped by a pause, where it stopped, once its channel is on.
    public void resume() {
        lost = false;
        if (resumable && clip != null && AppTHQpigs.getChannelVolume(clip.channel) > 0) {
            resumable = false;
            start(position);
        }
    }

    // Stops the clip; when the game pauses (pause), resume() resumes it later.
    public void stop(boolean pause) {
        if (playing) {
            position = time();
        }
        resumable = pause && (playing || resumable);
        close();
    }

    // Releases the Player.
    public void release() {
        resumable = false;
        close();
    }

    public void playerUpdate(Player p, String event, Object data) {
        if (p != player) {
            return;
        }
        if (event.equals(PlayerListener.DEVICE_UNAVAILABLE)) {
            lost = true;
        } else if (event.equals(PlayerListener.DEVICE_AVAILABLE)) {
            lost = false;
        } else if (event.equals(PlayerListener.END_OF_MEDIA) || event.equals(PlayerListener.ERROR)
                || event.equals(PlayerListener.CLOSED)) {
            playing = false;
        }
    }

    private long time() {
        try {
            return Math.max(0L, player.getMediaTime());
        } catch (Throwable t) {
            return 0L;
        }
    }

    // the volume in percent times the channel level 0..4
    private int level() {
        return Math.min(100, volume * AppTHQpigs.getChannelVolume(clip.channel) / 4);
    }

    // Builds a Player for the bound clip with its samples scaled to the volume and starts it at
    // media time at; on any failure nothing plays.
    private void start(long at) {
        close();
        try {
            byte[] wav = (byte[]) AppTHQpigs.soundClipData[clip.slot];
            int volume = level();
            byte[] data = new byte[wav.length];
            System.arraycopy(wav, 0, data, 0, 44);
            for (int k = 44; k < wav.length; k++) {
                data[k] = (byte) (128 + ((wav[k] & 255) - 128) * volume / 100);
            }
            // bytes per second at offset 28, little-endian
            int rate = (wav[28] & 255) | (wav[29] & 255) << 8 | (wav[30] & 255) << 16;
            length = (int) ((wav.length - 44) * 1000L / rate) + 500;
            startedAt = AppTHQpigs.gameTimeMs() - (int) (at / 1000);
            scaled = volume;
            Player p = Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav");
            player = p;
            playing = true;
            p.addPlayerListener(this);
            p.realize();
            p.prefetch();
            if (at > 0) {
                p.setMediaTime(at);
            }
            p.start();
        } catch (Throwable t) {
            close();
        }
    }

    private void close() {
        Player p = player;
        player = null;
        playing = false;
        if (p != null) {
            try {
                p.close();
            } catch (Throwable t) {
            }
        }
    }
}
