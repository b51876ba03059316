package errors;

import java.io.IOException;

/** The input is not at the position the extractor expects to read next. */
public final class SeekException extends IOException {
    public SeekException(String message) {
        super(message);
    }
}
