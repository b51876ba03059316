package ids;

import codec.StringCodec;

/**
 * An id derived from the device's build fingerprint.
 */
public final class SecondaryId extends StringCodec {
    public final String value;

    public SecondaryId(String value) {
        this.value = value == null ? "" : value;
    }

    /** The id tagged with its source. */
    @Override
    public String formatted() {
        return "secondary:" + value;
    }
}
