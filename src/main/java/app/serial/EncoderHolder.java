package app.serial;

/**
 * Holds an encoder's configuration; users cast it to the configuration type they expect.
 */
public final class EncoderHolder {
    public final Object config;

    public EncoderHolder(Object config) {
        this.config = config;
    }
}
