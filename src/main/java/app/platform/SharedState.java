package app.platform;

import callbacks.Callback;
import model.SecurityConfig;

/** The process-wide engine state that the first PlatformHandler(context, config) fills in. */
public final class SharedState {
    public static volatile SharedState instance;

    public Callback callback;
    public Object checkRunner;
    public PlatformHandler handler;
    public SecurityConfig config;
    /** While false, the *WhenInactive methods of PlatformHandler return 0. */
    public volatile boolean active;
}
