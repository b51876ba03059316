package media;

/** Audio output settings: the AudioAttributes content type. */
public final class AudioSettings {
    public final int contentType;

    public AudioSettings(int contentType) {
        this.contentType = contentType;
    }
}
