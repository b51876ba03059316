package errors;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Reading the media input failed, or it ended where more bytes were required. */
public final class IoFailureException extends UncheckedIOException {
    public IoFailureException(String message, IOException cause) {
        super(message, cause);
    }
}
