package app.platform;

/**
 * The engine's shared flags and parts. enabled is the configuration's active flag; the other
 * fields are plain objects that each caller casts: inner (the worker flags, whose value is the
 * round's executor), parent (the engine flags, whose settings is the monitor), settings, hashes,
 * queue, scanner and session (the Ref that findings go to).
 */
public final class Flags {
    public final boolean enabled;
    public Object value;
    public Object inner;
    public Object parent;
    public Object settings;
    public Object hashes;
    public Object queue;
    public Object scanner;
    public Ref session;

    public Flags(boolean enabled, Object value) {
        this.enabled = enabled;
        this.value = value;
    }
}
