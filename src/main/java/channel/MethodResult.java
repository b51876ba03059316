package channel;

/**
 * A method call's result, handed to its callback when DispatchTask kind 15 runs.
 */
public final class MethodResult {
    /** Receives the result. */
    public interface Callback {
        void deliver(Object result);
    }

    public final Callback callback;

    public MethodResult(Callback callback) {
        this.callback = callback;
    }
}
