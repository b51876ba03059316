package lifecycle;

/** The process lifecycle events that the lifecycle tracker and its registry pass on. */
public enum LifecycleEvent {
    ON_RESUME,
    ON_PAUSE,
    ON_STOP
}
