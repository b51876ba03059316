package errors;

/** An extractor was used out of order, for example read before it was given an output. */
public final class StateException extends IllegalStateException {
    public StateException(String message) {
        super(message);
    }
}
