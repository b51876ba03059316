package messaging;

/** One method call on a channel: the method name and its arguments. */
public final class Call {
    public final String method;
    public final Object arguments;

    public Call(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
