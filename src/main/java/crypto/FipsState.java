package crypto;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/** Whether only FIPS-approved crypto may be used, process-wide; off until set. */
public final class FipsState {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final Logger logger = Logger.getLogger(FipsState.class.getName());
}
