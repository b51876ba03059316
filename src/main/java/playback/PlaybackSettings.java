package playback;

/** Playback settings: a count, the speed and a flag. */
public final class PlaybackSettings {
    public final int count;
    public final float speed;
    public final boolean flag;

    public PlaybackSettings(int count, float speed, boolean flag) {
        this.count = count;
        this.speed = speed;
        this.flag = flag;
    }
}
