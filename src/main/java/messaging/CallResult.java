package messaging;

/** The reply side of a method call; exactly one of these is called per call. */
public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
