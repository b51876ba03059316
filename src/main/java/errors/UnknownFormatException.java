package errors;

import java.io.IOException;

/** The data does not start with the signature of the expected format. */
public final class UnknownFormatException extends IOException {
    public UnknownFormatException(String message) {
        super(message);
    }
}
