package bridge;

/** A channel handler's binding to its delegate, which is null until one is attached. */
public final class Binding {
    public volatile Object delegate;
}
