package errors;

import java.io.IOException;

/** The data is of the expected format but too large to be read as one sample. */
public final class UnsupportedFormatException extends IOException {
    public UnsupportedFormatException(String message) {
        super(message);
    }
}
