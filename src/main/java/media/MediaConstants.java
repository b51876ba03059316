package media;

import java.util.UUID;

public final class MediaConstants {
    /** The nil UUID, for a scheme that names none. */
    public static final UUID defaultUuid = new UUID(0L, 0L);
}
