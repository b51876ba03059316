package app.ads;

/**
 * The callback that RunnableWrapper hands, with its runnable, to the ad SDK's callback runners.
 */
public interface AdCallback {
}
