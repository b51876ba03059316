package loader;

import retry.RetryAction;

/** Load running defaults. */
public final class LoadRunner {
    /** The decision when a callback has no better one: do not retry. */
    public static final RetryAction defaultAction = new RetryAction(false, 0L);
}
