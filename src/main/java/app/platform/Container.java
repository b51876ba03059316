package app.platform;

import app.security.ComponentRegistry;

/**
 * What ComponentRegistry.instance holds: the session with its checks and monitors, and the engine
 * flags that the check round reads.
 */
public final class Container {
    public final ComponentRegistry session;
    public final Flags flags;

    public Container(ComponentRegistry session, Flags flags) {
        this.session = session;
        this.flags = flags;
    }
}
