package app.json;

import java.io.IOException;

import app.encoding.EncodingException;

/**
 * Writes one object's fields through the context's add.
 */
public interface ObjectEncoder {
    void encode(Object value, JsonEncoderContext context) throws IOException, EncodingException;
}
