package app.player;

/**
 * An audio stream's sample rate in Hz and its length in frames.
 */
public final class AudioFormatInfo {
    public final int sampleRate;
    public final long frameCount;

    public AudioFormatInfo(int sampleRate, long frameCount) {
        this.sampleRate = sampleRate;
        this.frameCount = frameCount;
    }
}
