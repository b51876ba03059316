package app.transport;

import app.serial.EncoderHolder;

/**
 * The upload backend's settings: how requests are encoded and the read timeout in milliseconds.
 */
public final class TransportBackend {
    public final EncoderHolder encoder;
    public final int readTimeout;

    public TransportBackend(EncoderHolder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
